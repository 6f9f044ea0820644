/*
 * Holds one past operation of 掘金宝剑: the stock, an operation code kept as a string, the time as a
 * long, and the count, price and amount, all with getters only.
 */
package com.valravo.hm.model;

/**
 * 掘金宝剑历史操作
 */
public class SwordHistoryData {
    private String stockName; // 股票名称
    private String stockCode; // 股票代码
    /**
     * "1" 买入, "2" 卖出, "3" 送股.
     */
    private String operation;
    private long createTime; // 操作时间
    private int count; // 数量
    private double price; // 价格
    /**
     * Kept as received; nothing here derives it from price and count.
     */
    private double totalPrice; // 金额

    public String getStockName() {
        return stockName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getOperation() {
        return operation;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getCount() {
        return count;
    }

    public double getPrice() {
        return price;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

}
