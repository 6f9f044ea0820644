/*
 * Holds one trade in the operating record list: its date group, stock, time, price, count and
 * operation code. As a StockRecord it can share one list with TimerRecord date headers, and its
 * fields have getters only.
 */
package com.valravo.hm.model;

/**
 * 操作记录中的一笔交易
 */
public class RecordStock extends StockRecord {
    private String date; // 所属日期，与OperatingRecord的groupName相同
    private String stockName; // 股票名称
    private String stockCode; // 股票代码
    private String time; // 交易时间
    private double price; // 成交价
    private int count; // 成交数量
    /**
     * 1 买入, 2 卖出.
     */
    private int operation;

    public String getDate() {
        return date;
    }

    public String getStockName() {
        return stockName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getTime() {
        return time;
    }

    public double getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public int getOperation() {
        return operation;
    }

}
