/*
 * Describes one held position: identity strings, prices, quantities and profit figures, plus an
 * isOptional flag compared against MY_STOCK and NO_MY_STOCK. Every numeric field is a primitive,
 * so unset values read as 0 rather than null. Nothing here computes latest_market, position_loss
 * or profit_loss_ratio from the prices, so callers set each one.
 */
package com.valravo.hm.model;

public class SwordPositionData {
	private String name;
	private String code;
	private String market;
	private double position;//仓位
	private double buying_price;//买入价
	/**
	 * A whole-number int, while be_sold next to it is a double, so the two quantities do not share
	 * a type.
	 */
	private int securities;//可卖数量
	private double be_sold;//平仓量
	private double current_price;//现价
	private double latest_market;//现值
	private double position_loss;//仓位盈亏
	private double profit_loss_ratio;//盈亏比例
	/**
	 * Defaults to 0, which equals NO_MY_STOCK, so a new position carries that value until it is
	 * set to MY_STOCK; the setter accepts any int, not only these two constants.
	 */
	private int isOptional;//是否是自选
	public static final int MY_STOCK=1;//是自选
	public static final int NO_MY_STOCK=0;//不是自选
	private double dayChange;
	/**
	 * An int, unlike the String code and market fields; it is set on its own and is not derived
	 * from them here.
	 */
	private int codeAndMarket;
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMarket() {
		return market;
	}
	public void setMarket(String market) {
		this.market = market;
	}
	public double getPosition() {
		return position;
	}
	public void setPosition(double position) {
		this.position = position;
	}
	public double getBuying_price() {
		return buying_price;
	}
	public void setBuying_price(double buying_price) {
		this.buying_price = buying_price;
	}
	public int getSecurities() {
		return securities;
	}
	public void setSecurities(int securities) {
		this.securities = securities;
	}
	public double getBe_sold() {
		return be_sold;
	}
	public void setBe_sold(double be_sold) {
		this.be_sold = be_sold;
	}
	
	public double getCurrent_price() {
		return current_price;
	}
	public void setCurrent_price(double current_price) {
		this.current_price = current_price;
	}
	
	public double getLatest_market() {
		return latest_market;
	}
	public void setLatest_market(double latest_market) {
		this.latest_market = latest_market;
	}
	public double getPosition_loss() {
		return position_loss;
	}
	public void setPosition_loss(double position_loss) {
		this.position_loss = position_loss;
	}
	
	public double getProfit_loss_ratio() {
		return profit_loss_ratio;
	}
	public void setProfit_loss_ratio(double profit_loss_ratio) {
		this.profit_loss_ratio = profit_loss_ratio;
	}
	
	public int getIsOptional() {
		return isOptional;
	}
	public void setIsOptional(int isOptional) {
		this.isOptional = isOptional;
	}
	
	public double getDayChange() {
		return dayChange;
	}
	public void setDayChange(double dayChange) {
		this.dayChange = dayChange;
	}
	public int getCodeAndMarket() {
		return codeAndMarket;
	}
	public void setCodeAndMarket(int codeAndMarket) {
		this.codeAndMarket = codeAndMarket;
	}
	/**
	 * Stops at isOptional, so dayChange and codeAndMarket are left out of the printed text.
	 */
	@Override
	public String toString() {
		return "SwordPositionData [name=" + name + ", code=" + code + ", market=" + market + ", position=" + position
				+ ", buying_price=" + buying_price + ", securities=" + securities + ", be_sold=" + be_sold
				+ ", current_price=" + current_price + ", latest_market=" + latest_market + ", position_loss="
				+ position_loss + ", profit_loss_ratio=" + profit_loss_ratio + ", isOptional=" + isOptional + "]";
	}
	
	
	
	
}
