/*
 * Holds the title and content of a pushed pass-through message, read by reflective filling since
 * it has no setters.
 */
package com.valravo.hm.model;

/**
 * 个推透传消息
 */
public class HMPayloadMsg {
    private String title; // 通知标题
    private String content; // 通知内容

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        // Null fields print as "null".
        return "HMPayloadMsg [title=" + title + ", content=" + content + "]";
    }

}
