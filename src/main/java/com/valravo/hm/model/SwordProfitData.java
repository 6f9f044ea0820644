/*
 * Groups a product id with two lists of Asset, named for total assets and a composite index. The
 * setters store the caller's list references without copying them, and toString labels its output
 * SwordProfit.
 */
package com.valravo.hm.model;

import java.util.List;

public class SwordProfitData {
	private String productId;
	private List<Asset> totalAssetList;
	private List<Asset> compositeIndexList;
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public List<Asset> getTotalAssetList() {
		return totalAssetList;
	}
	public void setTotalAssetList(List<Asset> totalAssetList) {
		this.totalAssetList = totalAssetList;
	}
	public List<Asset> getCompositeIndexList() {
		return compositeIndexList;
	}
	public void setCompositeIndexList(List<Asset> compositeIndexList) {
		this.compositeIndexList = compositeIndexList;
	}
	
	@Override
	public String toString() {
		return "SwordProfit [productId=" + productId + ", totalAssetList=" + totalAssetList + ", compositeIndexList="
				+ compositeIndexList + "]";
	}
	
	
}
