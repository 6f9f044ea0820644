/*
 * Describes one video entry: identifying strings, display text, a time window, view and favourite
 * state, a list of stock strings and a Thumb. It is a plain mutable bean, so every value is
 * whatever the last setter call stored. The boolean collect is read through isCollect rather than
 * a get method.
 */
package com.valravo.hm.model;

import java.util.List;

public class VideoEx {
		private String id;//视频id
	    private String title;//视频标题
	    private String vedioCode;//视频代码
	    private String vedioRemark;//视频描述
	    /**
	     * Together with endTime, a long held exactly as given; both read 0 when unset, and each is
	     * stored independently of the other and of timeInterval.
	     */
	    private long beginTime;//开始时间戳
	    private long endTime;//结束时间戳
	    private String vedioLogo;
	    private String vedioType;
	    private String speaker;//嘉宾
	    /**
	     * An int counter that starts at 0; setWatchCount replaces the value rather than adding to
	     * it.
	     */
	    private int watchCount;//浏览次数
	    private String url;//视频路径
	    private String timeInterval;
	    private String resoueceID;
	    private String resourceCode;
	    /**
	     * Null until set; setRecomendStocks keeps the caller's list reference, so later changes to
	     * that list are visible here.
	     */
	    private List<String> recomendStocks;
	    /**
	     * A primitive boolean, so a new instance starts as false.
	     */
	    private boolean collect;//是否收藏
	    private Thumb thumb;
	    /**
	     * A long that reads 0 until setCreateDate is called, kept separate from beginTime.
	     */
	    private long createDate;
	    
		public boolean isCollect() {
			return collect;
		}
		public void setCollect(boolean collect) {
			this.collect = collect;
		}
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getVedioCode() {
			return vedioCode;
		}
		public void setVedioCode(String vedioCode) {
			this.vedioCode = vedioCode;
		}
		public String getVedioRemark() {
			return vedioRemark;
		}
		public void setVedioRemark(String vedioRemark) {
			this.vedioRemark = vedioRemark;
		}
		public long getBeginTime() {
			return beginTime;
		}
		public void setBeginTime(long beginTime) {
			this.beginTime = beginTime;
		}
		public long getEndTime() {
			return endTime;
		}
		public void setEndTime(long endTime) {
			this.endTime = endTime;
		}
		public String getVedioLogo() {
			return vedioLogo;
		}
		public void setVedioLogo(String vedioLogo) {
			this.vedioLogo = vedioLogo;
		}
		public String getVedioType() {
			return vedioType;
		}
		public void setVedioType(String vedioType) {
			this.vedioType = vedioType;
		}
		public String getSpeaker() {
			return speaker;
		}
		public void setSpeaker(String speaker) {
			this.speaker = speaker;
		}
		public int getWatchCount() {
			return watchCount;
		}
		public void setWatchCount(int watchCount) {
			this.watchCount = watchCount;
		}
		public String getUrl() {
			return url;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		public String getTimeInterval() {
			return timeInterval;
		}
		public void setTimeInterval(String timeInterval) {
			this.timeInterval = timeInterval;
		}
		public String getResoueceID() {
			return resoueceID;
		}
		public void setResoueceID(String resoueceID) {
			this.resoueceID = resoueceID;
		}
		public String getResourceCode() {
			return resourceCode;
		}
		public void setResourceCode(String resourceCode) {
			this.resourceCode = resourceCode;
		}
		public List<String> getRecomendStocks() {
			return recomendStocks;
		}
		public void setRecomendStocks(List<String> recomendStocks) {
			this.recomendStocks = recomendStocks;
		}
		public Thumb getThumb() {
			return thumb;
		}
		public void setThumb(Thumb thumb) {
			this.thumb = thumb;
		}
		public long getCreateDate() {
			return createDate;
		}
		public void setCreateDate(long createDate) {
			this.createDate = createDate;
		}
	    
		
}
