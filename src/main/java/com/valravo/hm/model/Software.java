/*
 * Holds the id and name of a product not yet bought, with getters only.
 */
package com.valravo.hm.model;

/**
 * 未购买产品
 */
public class Software {
    private String id;
    private String name; // 产品名称

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
