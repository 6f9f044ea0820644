/*
 * Pairs one VideoEx, held in the field vedio, with two String fields, zhikuInfo and yujianInfo;
 * all three start as null and change only through their setters.
 */
package com.valravo.hm.model;

public class VideoItem {
	private VideoEx vedio;
	private String zhikuInfo;
	private String yujianInfo;
	public String getYujianInfo() {
		return yujianInfo;
	}

	public void setYujianInfo(String yujianInfo) {
		this.yujianInfo = yujianInfo;
	}

	public String getZhikuInfo() {
		return zhikuInfo;
	}

	public void setZhikuInfo(String zhikuInfo) {
		this.zhikuInfo = zhikuInfo;
	}

	public VideoEx getVedio() {
		return vedio;
	}

	public void setVedio(VideoEx video) {
		this.vedio = video;
	}
	
	
}
