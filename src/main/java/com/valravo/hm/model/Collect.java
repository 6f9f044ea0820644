/*
 * Holds one favourite entry: title, creation time, view count, image, a type string and three
 * separate id fields. With no setters or constructor, the values can only arrive by reflective
 * filling, such as JSON parsing.
 */
package com.valravo.hm.model;

/**
 * 收藏
 */
public class Collect {
    private String id;
    private String title; // 标题
    private long createDate; // 创建时间
    private int clickNum; // 浏览次数
    private String image; // 图片
    /**
     * "bullArticle", "vedio" or "plainArticle".
     */
    private String type;
    /**
     * Each getter returns the raw field, which is null when the reply did not include it.
     */
    private String bullID;
    private String vedioCode;
    private String resourceCode;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getCreateDate() {
        return createDate;
    }

    public int getClickNum() {
        return clickNum;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getBullID() {
        return bullID;
    }

    public String getVedioCode() {
        return vedioCode;
    }

    public String getResourceCode() {
        return resourceCode;
    }

}
