/*
 * Carries a price series for one stock: summary values for the latest bar plus the full list of
 * Candle objects, all filled in by callers through setters. A new instance already reports market
 * CN, INUM 250 and the seven-name LName string without any setter call. Every other field starts
 * as null or 0.
 */
package com.valravo.hm.model;

import java.util.List;

public class StockKline {
	//最新收盘价
	private double price;
	//最新成交量
	private long volumn;
	//涨跌
	private double rise;
	//最新日期
	private String latestDate;
	private String market="CN";
	//周期
	private String frequence;
	private String caption;
	private double preClose;
	//股票代码
	private String stockCode;
	/**
	 * The default of 250 applies until setINUM replaces it, and nothing here ties it to the size
	 * of candles.
	 */
	private int INUM=250;
	/**
	 * One comma-separated string rather than a list, so a reader has to split it on commas to get
	 * its seven names.
	 */
	private String LName="开,高,低,价,量,额,换手率";
	/**
	 * Null until setCandles is called; the setter keeps the caller's list reference, so later
	 * changes to that list show through getCandles.
	 */
	private List<Candle> candles;
	private double high;
	private double low;
	private double lb;
	private double syl;
	

	/**
	 * 最新价
	 * @return
	 */
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	/**
	 * 成交量
	 * @return
	 */
	public long getVolumn() {
		return volumn;
	}
	public void setVolumn(long volumn) {
		this.volumn = volumn;
	}
	/**
	 * 涨跌幅
	 * @return
	 */
	public double getRise() {
		return rise;
	}
	public void setRise(double rise) {
		this.rise = rise;
	}
	public String getLatestDate() {
		return latestDate;
	}
	public void setLatestDate(String latestDate) {
		this.latestDate = latestDate;
	}
	public String getMarket() {
		return market;
	}
	public void setMarket(String market) {
		this.market = market;
	}
	public String getFrequence() {
		return frequence;
	}
	public void setFrequence(String frequence) {
		this.frequence = frequence;
	}
	public String getCaption() {
		return caption;
	}
	public void setCaption(String caption) {
		this.caption = caption;
	}
	public double getPreClose() {
		return preClose;
	}
	public void setPreClose(double preClose) {
		this.preClose = preClose;
	}
	public String getStockCode() {
		return stockCode;
	}
	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}
	public int getINUM() {
		return INUM;
	}
	public void setINUM(int iNUM) {
		INUM = iNUM;
	}
	public String getLName() {
		return LName;
	}
	public void setLName(String lName) {
		LName = lName;
	}
	public List<Candle> getCandles() {
		return candles;
	}
	public void setCandles(List<Candle> candles) {
		this.candles = candles;
	}
	/**
	 * Prints candles through List.toString, which renders each Candle with its own toString, or
	 * prints null if candles is unset; high, low, lb and syl are not part of the output.
	 */
	@Override
	public String toString() {
		return "StockKline [price=" + price + ", volumn=" + volumn + ", rise=" + rise + ", latestDate=" + latestDate
				+ ", market=" + market + ", frequence=" + frequence + ", caption=" + caption + ", preClose=" + preClose
				+ ", stockCode=" + stockCode + ", INUM=" + INUM + ", LName=" + LName + ", candles=" + candles + "]";
	}
	public double getPeriodHigh(){
		return 0;
	}
	public double getPeriodLow(){
		return 0;
	}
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
	
}
