/*
 * Holds one watch-list entry: the stock, its current price, the time it was added and its rise.
 * The fields are filled reflectively, as there are no setters.
 */
package com.valravo.hm.model;

/**
 * 自选股
 */
public class MyStock {
    private String id;
    /**
     * Null when the reply has no stock object.
     */
    private Stock stocks; // 股票
    private double nowPrice; // 现价
    private long optionalTime; // 加入自选时间
    private double increase; // 涨幅

    public String getId() {
        return id;
    }

    public Stock getStocks() {
        return stocks;
    }

    public double getNowPrice() {
        return nowPrice;
    }

    public long getOptionalTime() {
        return optionalTime;
    }

    public double getIncrease() {
        return increase;
    }

}
