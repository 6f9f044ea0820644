/*
 * Holds one 内参 video list item: its id, vu code, unique code, title, duration and image, all with
 * getters only.
 */
package com.valravo.hm.model;

/**
 * 内参视频列表项
 */
public class Video {
    private String id; // 视频id
    private String code; // 视频代码(vu)
    private String uniqueCode;
    private String title; // 视频标题
    /**
     * A string shown as sent; nothing here parses it into a number.
     */
    private String timeInterval; // 时长
    private String logo; // 视频图片

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public String getTitle() {
        return title;
    }

    public String getTimeInterval() {
        return timeInterval;
    }

    public String getLogo() {
        return logo;
    }

}
