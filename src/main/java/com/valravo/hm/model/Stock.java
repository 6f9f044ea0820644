/*
 * Holds one security's quote and identity fields as a mutable, serializable bean. It has no
 * behaviour beyond getters and setters, so every value is exactly what a caller last set. The
 * boxed price fields start as null, except nowPrice. The primitive double fields start at 0, so a
 * high, low, lb or syl that was never set reads as 0.
 */
package com.valravo.hm.model;

import java.io.Serializable;

public class Stock implements Serializable{
	/**
	 * Fixed stream version that is checked when a Stock is deserialized, so changing it makes
	 * previously written instances fail to load.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
    private String stockCode; //股票代码
    private String stockName; //股票名称
    private String abbreviate; //股票缩写
    /**
     * Starts at 0.0 rather than null, so getNowPrice stays non-null until a caller explicitly
     * passes null to setNowPrice.
     */
    private Double nowPrice = 0.0;
    /**
     * Boxed and null until set, so unboxing it into a double before then throws a
     * NullPointerException.
     */
    private Double stockChange;  //涨跌
    private String stockCodeS;
    /**
     * 最新点数
     */
    private Double increase;
    private String market;
    private String sid;
    
    private String stockType;
    
    //最高价最低价
    private double high;
    private double low;
    //量比
    private double lb;
    //市盈率
    private double syl;
    
	public double getHigh() {
		return high;
	}
	public void setHigh(double high) {
		this.high = high;
	}
	public double getLow() {
		return low;
	}
	public void setLow(double low) {
		this.low = low;
	}
	public double getLb() {
		return lb;
	}
	public void setLb(double lb) {
		this.lb = lb;
	}
	public double getSyl() {
		return syl;
	}
	public void setSyl(double syl) {
		this.syl = syl;
	}
	public Double getIncrease() {
		return increase;
	}
	public void setIncrease(Double increase) {
		this.increase = increase;
	}
	public String getStockCodeS() {
		return stockCodeS;
	}
	public void setStockCodeS(String stockCodeS) {
		this.stockCodeS = stockCodeS;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getStockCode() {
		return stockCode;
	}
	public void setStockCode(String code) {
		this.stockCode = code;
	}
	public String getStockName() {
		return stockName;
	}
	public void setStockName(String name) {
		this.stockName = name;
	}
	public String getAbbreviate() {
		return abbreviate;
	}
	public void setAbbreviate(String abbreviation) {
		this.abbreviate = abbreviation;
	}
	public Double getNowPrice() {
		return nowPrice;
	}
	public void setNowPrice(Double price) {
		this.nowPrice = price;
	}
	public Double getStockChange() {
		return stockChange;
	}
	public void setStockChange(Double stockChange) {
		this.stockChange = stockChange;
	}
	public String getMarket() {
		return market;
	}
	public void setMarket(String market) {
		this.market = market;
	}
	public String getStockType() {
		return stockType;
	}
	public void setStockType(String stockType) {
		this.stockType = stockType;
	}
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	
	
}
