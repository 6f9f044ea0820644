/*
 * Shows the signed-in user's settings: name, phone, head image and the size of cached files, with
 * rows that open other screens. Changing the head image is a chain of activity results. The camera
 * or gallery returns an image, which is copied to a file in the project directory. A crop activity
 * then returns a 320x320 bitmap, which is saved and uploaded. After a successful upload the shared
 * user gets the new portrait path and is posted on EventBus; this activity also receives that post
 * and re-runs initData. The subscription is made in onCreate and removed in onDestroy.
 */
package com.valravo.hm.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valravo.hm.R;
import com.valravo.hm.common.ShareData;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.http.HttpUtils;
import com.valravo.hm.model.User;
import com.valravo.hm.popup.SelectPicturerPopUpWindow;
import com.valravo.hm.titlebar.BackTitleBar;
import com.valravo.hm.titlebar.TitleBar;
import com.valravo.hm.util.FileUtil;
import com.valravo.hm.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class SettingActivity extends TitleBarActivity

{

    @Bind(R.id.tvName) TextView tvName;
    @Bind(R.id.tvPhone) TextView tvPhone;
    @Bind(R.id.ivHead) ImageView ivHead;
    @Bind(R.id.tvFileSize) TextView tvFileSize;
    /**
     * Request codes passed to startActivityForResult and switched on in onActivityResult; they
     * must stay distinct.
     */
    private final int SELECT_PIRCTURE = 0;
    private final int CLIPPING_PICTURE = 1;
    private final int TAKE_PHOTO = 2;

    /**
     * Rebuilt on every initData call. Its listeners dismiss whatever window the field holds at
     * click time.
     */
    private SelectPicturerPopUpWindow window;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before initData makes the subscription active before the first render;
        // onEventMainThread later repeats the same setup.
        registerEvent();
        initData(ShareData.getUser());
    }

    private void initData(User user) {
        tvName.setText(user.getNickName());
        tvPhone.setText(user.getPhone());

        countSize();

        // checkImgUrl is only called when the user has a portrait path.
        String uri = "";
        if (!TextUtils.isEmpty(user.getPortraitPath()))
            uri = StringUtil.checkImgUrl(user.getPortraitPath());

        ImageLoader.getInstance().displayImage(uri, ivHead);

        window = new SelectPicturerPopUpWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intentFromCapture, TAKE_PHOTO);
                window.dismiss();
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, SELECT_PIRCTURE);
                window.dismiss();
            }
        });
    }

    /**
     * Adds three sizes from FileUtil: both image-loader cache directories when they exist, plus
     * the project directory. The sum is shown as a double with an MB suffix.
     */
    private void countSize() {
        double size = 0;
        if (ImageLoader.getInstance().getDiscCache().getDirectory() != null)
            size += FileUtil.getFileOrFilesSize(ImageLoader.getInstance().getDiscCache().getDirectory()
                    .getAbsolutePath(), 3);
        if (ImageLoader.getInstance().getDiskCache().getDirectory() != null)
            size += FileUtil.getFileOrFilesSize(ImageLoader.getInstance().getDiskCache().getDirectory()
                    .getAbsolutePath(), 3);
        size += FileUtil.getFileOrFilesSize(FileUtil.getProjectDir(), 3);
        tvFileSize.setText(size + "MB");
    }

    /**
     * EventBus delivers posted User objects here on the main thread, so views can be updated
     * directly. This includes the user this activity posts after its own upload.
     */
    public void onEventMainThread(User user) {
        initData(user);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEvent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, but super still receives every result.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
            case CLIPPING_PICTURE:
                uploadPicture(data);
                break;
            // Both image sources go through the same copy-then-crop step.
            case SELECT_PIRCTURE:
            case TAKE_PHOTO:
                goClippingPicture(data);
                break;
            }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void goClippingPicture(Intent data) {
        Uri uri = data.getData();
        try {
            if (uri != null) {
                InputStream inputStream = this.getContentResolver().openInputStream(uri);
                // A random UUID file name keeps each pick from overwriting an earlier copy. A
                // content uri is streamed into that file in 1024-byte chunks before cropping.
                File imageFileSource = new File(FileUtil.getProjectDir(), UUID.randomUUID().toString() + ".jpg");
                imageFileSource.createNewFile();
                FileOutputStream fosSource = new FileOutputStream(imageFileSource);
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    fosSource.write(buffer, 0, len);
                }
                fosSource.close();
                inputStream.close();
                clippingPicture(imageFileSource);
                return;
            }
            // No content uri: the camera returned a thumbnail bitmap in the extras
            Bitmap bitmap = data.getParcelableExtra("data");
            String path = FileUtil.getProjectDir() + "/" + UUID.randomUUID().toString()
                    + ".jpg";
            FileOutputStream fos = new FileOutputStream(path);
            // The thumbnail is written as JPEG at quality 100 to a new random-named file in the
            // project directory.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            clippingPicture(new File(path));
        } catch (Exception e) {
            e.printStackTrace();
            showShortToast(R.string.img_load_fail);
        }

    }

    @Override
    protected TitleBar bindTitleBar() {
        return new BackTitleBar(SettingActivity.this, getString(R.string.my_setting));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.setting_activity;
    }

    private void clippingPicture(File file) {
        // Asks the crop activity for a square 1:1 crop scaled to 320 by 320. return-data asks for
        // the bitmap in the result extras, which uploadPicture reads under the key data.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(file), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CLIPPING_PICTURE);
    }

    private void uploadPicture(Intent data) {
        Bundle extras = data.getExtras();
        // The cropped bitmap is saved as a new JPEG, and that file is uploaded under the form
        // field name file.
        String path = FileUtil.getProjectDir() + "/" + UUID.randomUUID().toString() + ".jpg";
        // With no extras, nothing is saved or uploaded.
        if (extras != null) {
            final Bitmap photo = extras.getParcelable("data");
            try {
                FileOutputStream fosSource = new FileOutputStream(path);
                photo.compress(Bitmap.CompressFormat.JPEG, 100, fosSource);
                fosSource.close();

                showLoading();

                HttpUtils.uploadFile(HttpConfig.UPLOADING_HEAD_IMAGE, path, "file", new CommonRequestListener() {

                    @Override
                    public void onFinish(BaseResponse response) {
                        hideLoading();
                        if (response.isSuccess()) {
                            showShortToast("上传图片完成");
                            // The view shows the local cropped bitmap at once, while the server's
                            // returned data becomes the shared user's new portrait path.
                            Drawable drawable = new BitmapDrawable(photo);
                            ivHead.setImageDrawable(drawable);
                            ShareData.getUser().setPortraitPath(response.getData());
                            // Posting the shared user also triggers onEventMainThread here, which
                            // reloads the image from the new path and rebuilds the popup.
                            EventBus.getDefault().post(ShareData.getUser());
                        } else {
                            showShortToast(response.getMsg());
                        }
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void registerEvent() {
        EventBus.getDefault().register(this);
    }

    private void unRegisterEvent() {
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.llChangePwd) void openChangePwdActivity() {
        openActivity(ChangePasswordActivity.class);
    }

    @OnClick(R.id.llUserName) void openUsernameActivity() {
        openActivity(ChangeUsernameActivity.class);
    }

    @OnClick(R.id.llChangePhone) void openChangePhoneActivity() {
        openActivity(ChangePhoneActivity.class);
    }

    @OnClick(R.id.llAbout) void openAboutActivity() {
        openActivity(AboutActivity.class);
    }

    @OnClick(R.id.llHead) void openPictureActivity() {
        // tvName is passed as the view the popup is shown from.
        window.showFullWindow(tvName);
    }

    @OnClick(R.id.ivHead) void openImageActivity() {
        // The full-size screen opens only when the shared user has a portrait path; otherwise a
        // toast says there is no head image.
        if (!TextUtils.isEmpty(ShareData.getUser().getPortraitPath())) {
            openActivity(BigPictureActivity.class);
        }else{
            showShortToast(R.string.no_head_img);
        }
    }

    /**
     * Deletes the project directory and the image-loader disk cache, then shows the size as
     * countSize counts it.
     */
    @OnClick(R.id.llClearCache) void openClearCache() {
        FileUtil.getInstance().deleteAllFiles(new File(FileUtil.getProjectDir()));
        ImageLoader.getInstance().clearDiskCache();
        countSize();
    }

}
