/*
 * Holds an account-level summary of assets, cash, holdings and profit or loss as a mutable bean.
 * Every money and ratio figure is kept as a String, so callers parse them before doing arithmetic,
 * and any figure that was never set is null. The two counters are ints that start at 0.
 */
package com.valravo.hm.model;

public class SwordInfoData {
	
	/**
	 * 当前投资资金
	 */
	private String invested_assets;
	/**
	 * 总资产
	 */
	private String total_assets;
	/**
	 * 现金
	 */
	private String avail;
	/**
	 * 证券市值
	 */
	private String market_capitalisation;
	/**
	 * 持仓个数
	 */
	private String position;
	/**
	 * 仓位比例
	 */
	private String position_ratio;
	/**
	 * Like the fields above, these are plain text; nothing here checks their format or that a
	 * ratio agrees with the amounts it relates to.
	 */
	private String profit_loss;
	private String profit_loss_ratio;
	private String market_ratio;
	/**
	 * Primitive counts, so an unset value reads as 0 and cannot be told apart from a real zero.
	 */
	private int profitCount;
	private int lossCount;
	
	
	public String getInvested_assets() {
		return invested_assets;
	}
	public void setInvested_assets(String invested_assets) {
		this.invested_assets = invested_assets;
	}
	public String getTotal_assets() {
		return total_assets;
	}
	public void setTotal_assets(String total_assets) {
		this.total_assets = total_assets;
	}
	public String getAvail() {
		return avail;
	}
	public void setAvail(String avail) {
		this.avail = avail;
	}
	public String getMarket_capitalisation() {
		return market_capitalisation;
	}
	public void setMarket_capitalisation(String market_capitalisation) {
		this.market_capitalisation = market_capitalisation;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getPosition_ratio() {
		return position_ratio;
	}
	public void setPosition_ratio(String position_ratio) {
		this.position_ratio = position_ratio;
	}
	public String getProfit_loss() {
		return profit_loss;
	}
	public void setProfit_loss(String profit_loss) {
		this.profit_loss = profit_loss;
	}
	public String getProfit_loss_ratio() {
		return profit_loss_ratio;
	}
	public void setProfit_loss_ratio(String profit_loss_ratio) {
		this.profit_loss_ratio = profit_loss_ratio;
	}
	public int getProfitCount() {
		return profitCount;
	}
	public void setProfitCount(int profitCount) {
		this.profitCount = profitCount;
	}
	public int getLossCount() {
		return lossCount;
	}
	public void setLossCount(int lossCount) {
		this.lossCount = lossCount;
	}
	public String getMarket_ratio() {
		return market_ratio;
	}
	public void setMarket_ratio(String market_ratio) {
		this.market_ratio = market_ratio;
	}
	/**
	 * Covers the nine String fields only; profitCount and lossCount do not appear in the output.
	 */
	@Override
	public String toString() {
		return "SwordInfoData [invested_assets=" + invested_assets + ", total_assets=" + total_assets + ", avail="
				+ avail + ", market_capitalisation=" + market_capitalisation + ", position=" + position
				+ ", position_ratio=" + position_ratio + ", profit_loss=" + profit_loss + ", profit_loss_ratio="
				+ profit_loss_ratio + ", market_ratio=" + market_ratio + "]";
	}
	
	
}
