/*
 * Holds a product's header and detail image addresses and its list of Price options.
 */
package com.valravo.hm.model;

import java.util.List;

/**
 * 产品详情
 */
public class ProductDetail {
    private String headPIC; // 头部图片
    private String detailPIC; // 详情图片
    private List<Price> prices; // 价格列表

    public String getHeadPIC() {
        return headPIC;
    }

    public String getDetailPIC() {
        return detailPIC;
    }

    /**
     * Returns the parsed list itself, not a copy, so changes made through it are visible to every
     * holder.
     */
    public List<Price> getPrices() {
        return prices;
    }

}
