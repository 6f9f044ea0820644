/*
 * Holds a column's code and unique code; both have getters only and nothing here sets them.
 */
package com.valravo.hm.model;

/**
 * 文章所属栏目
 */
public class Resource {
    private String resourceCode; // 栏目代码
    private String uniqueCode;

    public String getResourceCode() {
        return resourceCode;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

}
