/*
 * Event carrying two page indexes: one for switching the main screen's large-category page and one
 * for its small-category page. Both default to 0.
 */
package com.valravo.hm.model;

/**
 * 主页面大分类页面或小分类页面切换事件
 * 
 */
public class MainSlideEvent {

    /**
     * 大分类页面切换index
     */
    private int fragmentIndex = 0;

    /**
     * 小分类页面切换index
     */
    private int MVPIndex = 0;

    /**
     * Leaves both indexes at 0, the first page of each level.
     */
    public MainSlideEvent() {
    }

    public MainSlideEvent(int fragmentIndex, int MVPIndex) {
        this.fragmentIndex = fragmentIndex;
        this.MVPIndex = MVPIndex;
    }

    public int getFragmentIndex() {
        return fragmentIndex;
    }

    public void setFragmentIndex(int fragmentIndex) {
        this.fragmentIndex = fragmentIndex;
    }

    public int getMVPIndex() {
        return MVPIndex;
    }

    public void setMVPIndex(int mVPIndex) {
        MVPIndex = mVPIndex;
    }

}
