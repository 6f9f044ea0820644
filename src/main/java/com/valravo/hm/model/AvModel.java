/*
 * Shared base data object for image-and-text content: id, status, version, title, creation time,
 * click count, main image and its title, creator, a favourite flag, recommended stock codes and
 * two extra text fields. It only stores values through getters and setters. Article extends it.
 */
package com.valravo.hm.model;

import java.util.List;

/**
 * 图文对象
 * 
 */
public class AvModel {
    private String id; // 栏目id
    private String status; // 状态
    /**
     * Plain int value with no use inside this class.
     */
    private int version;
    private String infoTopic; // 标题
    private long createTime; // 创建时间
    private int clickNum; // 浏览次数
    private String mainImage;// 咨询列表主图
    private String mainImageTitle; // 咨询列表主图标题
    private String creator; // 创建人

    /**
     * A primitive, so it is false until it is set.
     */
    private boolean collect; // 是否收藏

    // 文章推荐股票
    private List<String> recomendStocks;

    private String zhikuInfo;
    private String yujianInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getInfoTopic() {
        return infoTopic;
    }

    public void setInfoTopic(String infoTopic) {
        this.infoTopic = infoTopic;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getClickNum() {
        return clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String url) {
        this.mainImage = url;
    }

    public String getMainImageTitle() {
        return mainImageTitle;
    }

    public void setMainImageTitle(String mainImageTitle) {
        this.mainImageTitle = mainImageTitle;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show here too. It may be
     * null.
     */
    public List<String> getRecomendStocks() {
        return recomendStocks;
    }

    public void setRecomendStocks(List<String> recomendStocks) {
        this.recomendStocks = recomendStocks;
    }

    public String getZhikuInfo() {
        return zhikuInfo;
    }

    public void setZhikuInfo(String zhikuInfo) {
        this.zhikuInfo = zhikuInfo;
    }

    public String getYujianInfo() {
        return yujianInfo;
    }

    public void setYujianInfo(String yujianInfo) {
        this.yujianInfo = yujianInfo;
    }

    @Override
    public String toString() {
        // Prints the scalar fields from id to creator only. collect, recomendStocks, zhikuInfo and
        // yujianInfo are left out.
        return "AvModel [id=" + id + ", status=" + status + ", version=" + version + ", infoTopic=" + infoTopic
                + ", createTime=" + createTime + ", clickNum=" + clickNum + ", mainImage=" + mainImage
                + ", mainImageTitle="
                + mainImageTitle + ", creator=" + creator + "]";
    }

}
