/*
 * Lists videos with a title, a duration text and a logo image per row. bindData fills the texts
 * and hands the logo path to displayImage. displayImage either shows a default drawable or loads
 * the image from the configured host plus that path.
 */
package com.valravo.hm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.valravo.hm.R;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.model.Video;
import com.valravo.hm.util.ImageUtil;
import com.valravo.hm.util.LogUtils;

import java.util.List;

public class VideoAdapter extends AbstractAdapter<Video> {

    /**
     * Read once from HttpConfig when the adapter is created, and used as the prefix for every logo
     * path.
     */
    private String host = HttpConfig.HOST;

    public VideoAdapter(Context context, List<Video> datas) {
        super(context, datas);
    }

    @Override
    IViewHolder<Video> getViewHolder(int viewType, View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    int getViewLayout(int viewType) {
        return R.layout.item_video;
    }

    class ViewHolder extends IViewHolder<Video> {

        @Bind(R.id.tvVideoTitle)
        TextView tvTitle;
        @Bind(R.id.tvVideoDuration)
        TextView tvDuration;
        @Bind(R.id.imgVideoLogo)
        ImageView imgVideoLogo;

        public ViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        public void bindData(Video video, int position) {
            tvTitle.setText(video.getTitle());
            tvDuration.setText(video.getTimeInterval());
            displayImage(video.getLogo(), imgVideoLogo);
        }
    }

    /**
     * A null or empty path falls back to the default image, so a reused row never keeps a previous
     * video's logo.
     */
    private void displayImage(String mainImage, ImageView imageView) {
        if (TextUtils.isEmpty(mainImage)) {
            imageView.setImageResource(R.drawable.default_img);
        } else {
            String url = host + mainImage;
            LogUtils.i("imageUrl", mainImage);
            ImageUtil.displayImage(url, imageView);
        }
    }

}
