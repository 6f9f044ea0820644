package com.valravo.hm.model;

import java.util.List;

/**
 * 内参文章列表
 */
public class NeicanArticle {
    /**
     * Only the paging fields are filled here; the articles come in the two lists below.
     */
    private PageModel<Article> page;
    /**
     * Either list is null, not empty, when the data lacks it.
     */
    private List<Article> articleList; // 文章列表
    private List<Article> largePicArticleList; // 大图文章

    public PageModel<Article> getPage() {
        return page;
    }

    public List<Article> getArticleList() {
        return articleList;
    }

    public List<Article> getLargePicArticleList() {
        return largePicArticleList;
    }

}
