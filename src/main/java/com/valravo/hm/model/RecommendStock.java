/*
 * Holds one recommended stock with its name, code, recommendation time, change, current price,
 * HTML reason, linked article id and operation state. There are no setters, so the values arrive
 * by reflective filling.
 */
package com.valravo.hm.model;

/**
 * 利好股 (推荐股票及历史操作)
 */
public class RecommendStock {
    private String id;
    private String stockName; // 股票名称
    private String stockCode; // 股票代码
    /**
     * Epoch milliseconds as a String.
     */
    private String createDate; // 推荐时间
    private double stockChange; // 涨跌幅
    private double nowPrice; // 现价
    /**
     * Raw HTML that must be rendered as HTML, not shown as plain text.
     */
    private String text; // 推荐理由(HTML)
    private String info; // 关联文章id
    private String uniqueCode;
    /**
     * Kept as a String like createDate; nothing here parses it.
     */
    private String recordTime; // 操作时间
    /**
     * 1 to 4, shown as R.string.layout_positions, callback, pulling and profit_out.
     */
    private int operStatus;

    public String getId() {
        return id;
    }

    public String getStockName() {
        return stockName;
    }

    public String getStockCode() {
        return stockCode;
    }

    /**
     * Returned as text, so callers must parse it into a number before formatting it as a time.
     */
    public String getCreateDate() {
        return createDate;
    }

    public double getStockChange() {
        return stockChange;
    }

    public double getNowPrice() {
        return nowPrice;
    }

    public String getText() {
        return text;
    }

    public String getInfo() {
        return info;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public String getRecordTime() {
        return recordTime;
    }

    /**
     * 0 when the reply omits the field, which is outside the 1 to 4 range the states use.
     */
    public int getOperStatus() {
        return operStatus;
    }

}
