package com.valravo.hm.model;

/**
 * 掘金宝剑点评
 */
public class SwordRemarkData {
    private String content; // 点评内容
    /**
     * Shown as given, so the server sends it already formatted.
     */
    private String createTime;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

}
