/*
 * Holds one page of results together with the total page count and the current page index.
 */
package com.valravo.hm.model;

import java.util.List;

/**
 * 分页数据
 */
public class PageModel<T> {
    private List<T> results; // 当前页数据
    private int totalPage; // 总页数
    private int pageIndex; // 当前页码

    public List<T> getResults() {
        return results;
    }

    /**
     * 0 when the reply omits it, which is the int default.
     */
    public int getTotalPage() {
        return totalPage;
    }

    public int getPageIndex() {
        return pageIndex;
    }

}
