/*
 * Shows the current user's portrait full screen in a zoomable PhotoView, loaded with Universal
 * Image Loader from ShareData's user. The listener shows the loading indicator when the load
 * starts and hides it on every end state. It falls back to default_img on failure or an empty
 * result.
 */
package com.valravo.hm.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.valravo.hm.R;
import com.valravo.hm.common.ShareData;
import com.valravo.hm.util.StringUtil;
import com.valravo.popclient.widget.photoView.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class HeadPictureActivity extends BaseActivity {

    @Bind(R.id.imageView)
    PhotoView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_activity);

        try {
            // With no portrait path, the loader completes the empty URI with no image, so
            // onLoadingComplete shows default_img.
            String uri = "";
            if (!TextUtils.isEmpty(ShareData.getUser().getPortraitPath())) {
                // checkImgUrl runs only on a non-empty path; its result becomes the URI for both
                // display calls below.
                uri = StringUtil.checkImgUrl(ShareData.getUser().getPortraitPath());
            }
            ImageLoader.getInstance().displayImage(uri, imageView);
            ImageLoader.getInstance().displayImage(uri, imageView, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    showLoading();
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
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
                    hideLoading();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showShortToast("图片过大");
        }

    }

}
