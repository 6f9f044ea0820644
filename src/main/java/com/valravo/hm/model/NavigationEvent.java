/*
 * Navigation event naming a home tab, a page index within it and an optional Bundle of extra data.
 */
package com.valravo.hm.model;

import android.os.Bundle;

public class NavigationEvent {

    /**
     * 首页tab索引
     */
    private int tabIndex;

    /**
     * 切换的页面索引
     */
    private int pagerIndex;

    /**
     * 页面附带的数据
     */
    private Bundle data;

    public NavigationEvent() {
    }

    /**
     * Constructors that leave out values keep pagerIndex at 0 and data at null, so a receiver has
     * to handle a null Bundle.
     */
    public NavigationEvent(int tab) {
        this.tabIndex = tab;
    }

    public NavigationEvent(int tab, int page) {
        this.tabIndex = tab;
        this.pagerIndex = page;
    }

    public NavigationEvent(int tab, int page, Bundle data) {
        this.tabIndex = tab;
        this.pagerIndex = page;
        this.data = data;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getPagerIndex() {
        return pagerIndex;
    }

    public void setPagerIndex(int pagerIndex) {
        this.pagerIndex = pagerIndex;
    }

    public Bundle getData() {
        return data;
    }

    public void setData(Bundle data) {
        this.data = data;
    }

}
