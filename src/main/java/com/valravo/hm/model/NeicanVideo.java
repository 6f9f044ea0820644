package com.valravo.hm.model;

import java.util.List;

/**
 * 内参视频列表
 */
public class NeicanVideo {
    /**
     * Only the paging fields are filled here; the videos come in list.
     */
    private PageModel<Video> page;
    /**
     * Null, not empty, when the data has no list.
     */
    private List<Video> list; // 视频列表

    public PageModel<Video> getPage() {
        return page;
    }

    public List<Video> getList() {
        return list;
    }

}
