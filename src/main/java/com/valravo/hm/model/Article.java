/*
 * Article data object that extends AvModel with body content, description, list display type,
 * resource, thumbnail, read flag and article type, plus int constants for those coded fields.
 */
package com.valravo.hm.model;

public class Article extends AvModel {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_LARGE = 1;
    public static final int TYPE_TIPS = 2;

    public static final int READED = 1;  //已阅读
    public static final int UNREAD = 0;  //未阅读

    /**
     * 文章关联股票类型：0为有操作股票，1为本刊推荐，2为未关联
     */
    public static final int ARTICLE_STOCK_ATTACH = 0;
    public static final int ARTICLE_STOCK_RECOMMOND = 1;
    public static final int ARTICLE_STOCK_NONE = 2;

    private String infoContent;
    private String infoDescription;
    /**
     * The default 0 is TYPE_NORMAL. TYPE_TIPS (2) is a third possible value.
     */
    private int type = 0;// 0: 一般列表 1:大图列表

    private Resource resource;
    private Thumb thumb;

    /**
     * The default 0 equals UNREAD; READED is 1.
     */
    private int isReaded = 0;// 0: 未阅读 1:已阅读 ，默认为未阅读
    /**
     * The default 0 has the same value as ARTICLE_STOCK_ATTACH.
     */
    private int articleType = 0;

    public String getInfoContent() {
        return infoContent;
    }

    public void setInfoContent(String infoContent) {
        this.infoContent = infoContent;
    }

    public String getInfoDescription() {
        return infoDescription;
    }

    public void setInfoDescription(String infoDescription) {
        this.infoDescription = infoDescription;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Resource getResource() {
        return resource;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }

    public Thumb getThumb() {
        return thumb;
    }

    public void setThumb(Thumb thumb) {
        this.thumb = thumb;
    }

    public int getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(int isReaded) {
        this.isReaded = isReaded;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

}
