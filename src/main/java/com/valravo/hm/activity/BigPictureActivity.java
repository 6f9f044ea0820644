/*
 * Full-screen image viewer that picks its source from the starting intent: a data Uri is decoded
 * through the content resolver, else a non-empty "url" extra is loaded from the network, else the
 * current user's portrait is shown. Network and portrait loads show the loading dialog while they
 * run and hide it on every outcome.
 */
package com.valravo.hm.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.valravo.hm.R;
import com.valravo.hm.common.ShareData;
import com.valravo.hm.util.ImageUtil;
import com.valravo.hm.util.StringUtil;
import com.valravo.popclient.widget.photoView.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class BigPictureActivity extends BaseActivity {

	public static final String EXTRA_URL = "url";
	@Bind(R.id.imageView)
	PhotoView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView also binds imageView, so it must come before any of the show methods.
		setContentView(R.layout.picture_activity);
		// The data Uri wins over the url extra when an intent carries both.
		if (getIntent().getData() != null)
			showUriImage();
		else if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_URL)))
			showNetImage();
		else
			showUserHeadImage();
	}


	/**
	 * 展示网络图片
	 */
	private void showNetImage() {
		// A failed network load leaves the view as it was and shows the load-failed toast.
		ImageUtil.displayImage(getIntent().getStringExtra(EXTRA_URL), imageView, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				// Each of the four callbacks hides the dialog again, so it does not stay up after
				// a load ends.
				showLoading();
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				hideLoading();
				showShortToast(R.string.img_load_fail);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				hideLoading();
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				hideLoading();
			}
		});
	}

	/**
	 * 显示Intent中Uri指向的图片
	 */
	private void showUriImage() {
		try {
			// Decodes the whole image into memory; a failure, such as out of memory, leaves the
			// view empty and says so.
			Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), getIntent().getData());
			imageView.setImageBitmap(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
			showShortToast(R.string.img_load_fail);
		}
	}

	/**
	 * 显示用户的头像
	 */
	private void showUserHeadImage() {
		try {
			// Empty when the user has no portrait path; the load then completes with no image and
			// the default image is shown.
			String uri = "";
			if (!TextUtils.isEmpty(ShareData.getUser().getPortraitPath()))
				uri = StringUtil.checkImgUrl(ShareData.getUser().getPortraitPath());
			ImageLoader.getInstance().displayImage(uri, imageView, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					showLoading();
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					// A failed portrait load falls back to the bundled default image instead of
					// showing a toast.
					imageView.setImageResource(R.drawable.default_img);
					hideLoading();
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					if (loadedImage == null)
						imageView.setImageResource(R.drawable.default_img);
					hideLoading();
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					// A cancelled portrait load only hides the dialog, without setting the default
					// image.
					hideLoading();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			showShortToast("图片过大");
		}

	}

}
