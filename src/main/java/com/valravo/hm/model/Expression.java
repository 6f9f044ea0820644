package com.valravo.hm.model;

import java.nio.charset.Charset;

/**
 * 表情：图片资源与文本中对应的编码
 */
public class Expression {
    private int resId;
    /**
     * The code as text, made from the bytes given to the constructor.
     */
    private String code;

    public Expression(int resId, byte[] codeBytes) {
        this.resId = resId;
        // Always decoded as UTF-8, whatever the platform default; malformed bytes become
        // replacement characters.
        this.code = new String(codeBytes, Charset.forName("UTF-8"));
    }

    public int getResId() {
        return resId;
    }

    public String getCode() {
        return code;
    }

}
