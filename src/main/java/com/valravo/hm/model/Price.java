package com.valravo.hm.model;

import java.io.Serializable;

/**
 * 产品价格; passed from ProductDetailActivity to PayActivity as a Serializable extra.
 */
public class Price implements Serializable {
    /**
     * Kept fixed, so a change to this class does not by itself make a serialized extra unreadable.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private double price; // 价格
    /**
     * days is display text; daysNum is the count of days.
     */
    private String days; // 期限说明
    private int daysNum; // 天数
    private long beginDate; // 开始时间
    private long endDate; // 结束时间

    public String getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public String getDays() {
        return days;
    }

    public int getDaysNum() {
        return daysNum;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public long getEndDate() {
        return endDate;
    }

}
