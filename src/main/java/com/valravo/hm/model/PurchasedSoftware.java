/*
 * Holds one purchased product: id, name, remaining days and the start and end times. It has no
 * setters, so it is filled reflectively.
 */
package com.valravo.hm.model;

/**
 * 已购买产品
 */
public class PurchasedSoftware {
    private String productId;
    private String productName; // 产品名称
    /**
     * The server's value is used as it comes; nothing here derives it from beginDate and endDate.
     */
    private int remainDays; // 剩余天数
    private long beginDate; // 开始时间
    private long endDate; // 到期时间

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getRemainDays() {
        return remainDays;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public long getEndDate() {
        return endDate;
    }

}
