/*
 * Reports marketing hits by posting a form to the RECORD endpoint. Each method fills hitEntryType
 * "mobile" plus its hit fields and sends them through one shared client. The record type goes in
 * hitType: "1" for products, "2" for modules, "3" for resources, or whatever the caller passes to
 * onEvent. The post listeners do nothing, so the reply never reaches the caller.
 */
package com.valravo.hm.util;

import com.valravo.hm.MyAPP;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.http.VolleyHttpClient;

import java.util.HashMap;

public class MobclickAgent {

	/**
	 * Built once at class initialisation from the application instance and reused by every event.
	 */
	private static VolleyHttpClient mHttpClient = new VolleyHttpClient(
			MyAPP.getInstance());

	/**
	 * 营销部分事件 hitSourceId 用户Id hitUniqueCode 事件id（模块或者产品） hitSourceType
	 * 模块或者产品类型 hitSourceName 模块或者产品名称 hitType 1：产品访问记录，2：模块访问记录
	 */
	public static void onEvent(String hitSourceId, String hitUniqueCode,
			String hitSourceType, String hitSourceName, String hitType) {

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("hitEntryType", "mobile");
		map.put("hitSourceId", hitSourceId);
		map.put("hitUniqueCode", hitUniqueCode);
		map.put("hitSourceType", hitSourceType);
		map.put("hitSourceName", hitSourceName);
		map.put("hitType", hitType);
		// The listener's onFinish is empty, so the reply and any failure go unnoticed by the
		// caller.
		mHttpClient.post(HttpConfig.RECORD, map, new CommonRequestListener() {
			@Override
			public void onFinish(BaseResponse response) {

			}
		});
	}

	/**
	 * 模块事件 hitUniqueCode 模块Id<br>
	 * hitType 记录类型：2
	 */
	public static void onModuleEvent(String hitUniqueCode) {
		// Unlike onEvent, no hitSourceId, hitSourceType or hitSourceName is sent.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("hitEntryType", "mobile");
		map.put("hitUniqueCode", hitUniqueCode);
		map.put("hitType", "2");
		mHttpClient.post(HttpConfig.RECORD, map, new CommonRequestListener() {
			@Override
			public void onFinish(BaseResponse response) {

			}
		});
	}

	/**
	 * 产品事件 hitUniqueCode 产品id<br>
	 * hitType 记录类型：1
	 */
	public static void onProductEvent(String hitUniqueCode) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("hitEntryType", "mobile");
		map.put("hitUniqueCode", hitUniqueCode);
		map.put("hitType", "1");
		mHttpClient.post(HttpConfig.RECORD, map, new CommonRequestListener() {
			@Override
			public void onFinish(BaseResponse response) {

			}
		});
	}

	/**
	 * 资源事件 hitSourceId 资源id hitUniqueCode 模块id hitSourceType 资源类型<br>
	 * hitType 记录类型：3
	 */
	public static void onSourceEvent(String hitSourceId, String hitUniqueCode,
			String hitSourceType) {
		// Resource hits carry an id and a type but no name.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("hitEntryType", "mobile");
		map.put("hitSourceId", hitSourceId);
		map.put("hitUniqueCode", hitUniqueCode);
		map.put("hitSourceType", hitSourceType);
		map.put("hitType", "3");
		mHttpClient.post(HttpConfig.RECORD, map, new CommonRequestListener() {
			@Override
			public void onFinish(BaseResponse response) {

			}
		});
	}
}
