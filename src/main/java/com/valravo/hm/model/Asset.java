/*
 * Plain holder for one asset record: total assets, a publish date kept as text, and a profit
 * ratio. toString prints all three fields.
 */
package com.valravo.hm.model;

public class Asset {
    // 总资产
    private double totalAsset;
    // 发布时间
    private String publishDate;
    // 利润率
    private double profitRatio;

    public double getTotalAsset() {
        return totalAsset;
    }

    public void setTotalAsset(double totalAsset) {
        this.totalAsset = totalAsset;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public double getProfitRatio() {
        return profitRatio;
    }

    public void setProfitRatio(double profitRatio) {
        this.profitRatio = profitRatio;
    }

    @Override
    public String toString() {
        return "Asset [totalAsset=" + totalAsset + ", publishDate=" + publishDate + ", profitRatio=" + profitRatio
                + "]";
    }

}
