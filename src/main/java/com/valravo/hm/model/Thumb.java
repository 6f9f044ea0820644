/*
 * Holds just the id of one like, readable through its getter.
 */
package com.valravo.hm.model;

/**
 * 点赞
 */
public class Thumb {
    private String id;

    public String getId() {
        return id;
    }

}
