/*
 * Loads images into ImageViews with Universal Image Loader using one shared option set: memory and
 * disk caching, RGB_565 bitmaps, and default_img for an empty URI or a failed load. Each URL
 * passes through StringUtil.checkImgUrl before loading.
 */
package com.valravo.hm.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.valravo.hm.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageUtil {

	private static DisplayImageOptions mOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
			.cacheOnDisk(true).showImageForEmptyUri(R.drawable.default_img).showImageOnFail(R.drawable.default_img)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	
	/**
	 * DisplayImageOptions对象读取参数
	 * @param url
	 * @param iv
	 */
	public static void displayImage(String url, ImageView iv) {
		// A null or empty url returns before the loader runs, so the view keeps its current
		// drawable rather than showing default_img.
		if (!TextUtils.isEmpty(url)){
			String uri = StringUtil.checkImgUrl(url);
			ImageLoader.getInstance().displayImage(uri, iv, mOptions);
		}
	}
	
	public static void displayImage(String url, ImageView iv, ImageLoadingListener listener) {
		if (!TextUtils.isEmpty(url)){
			String uri = StringUtil.checkImgUrl(url);
			ImageLoader.getInstance().displayImage(uri, iv, mOptions, listener);
		}
	}
}
