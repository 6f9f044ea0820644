/*
 * Holds one in-site article detail reply: a code, the Article itself, and the title and id of a
 * recommended article.
 */
package com.valravo.hm.model;

/**
 * 站内文章详情
 * 
 */
public class NeicanArticleDetail {

    private String code;
    /**
     * The full Article, with its content and thumbnail fields, not just a summary.
     */
    private Article info;
    private String recommendArticleTitle;
    private String recommendArticleID;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Article getInfo() {
        return info;
    }

    public void setInfo(Article info) {
        this.info = info;
    }

    public String getRecommendArticleTitle() {
        return recommendArticleTitle;
    }

    public void setRecommendArticleTitle(String recommendArticleTitle) {
        this.recommendArticleTitle = recommendArticleTitle;
    }

    public String getRecommendArticleID() {
        return recommendArticleID;
    }

    public void setRecommendArticleID(String recommendArticleID) {
        this.recommendArticleID = recommendArticleID;
    }

}
