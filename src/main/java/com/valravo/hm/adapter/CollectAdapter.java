/*
 * Lists collected items, one collect_item row per Collect, showing title, date, read count and
 * image, and lets each row be opened or deleted. The adapter supplies the layout and a Viewholder.
 * The holder's bindData fills the views and stores the item, and its two click handlers read that
 * item back through getT(). Both handlers cast the adapter's context to CollectActivity. They use
 * it to post the delete request, show loading and toasts, reset its list's adapter, or open a
 * detail screen.
 */
package com.valravo.hm.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valravo.hm.R;
import com.valravo.hm.activity.ArticleDetailActivity;
import com.valravo.hm.activity.CollectActivity;
import com.valravo.hm.activity.RecommendStockArticleActivity;
import com.valravo.hm.activity.VideoDetailActivity;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.model.Collect;
import com.valravo.hm.util.DateTimeUtil;
import com.valravo.hm.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class CollectAdapter extends AbstractAdapter<Collect> {

    public CollectAdapter(Context context, List<Collect> datas) {
        super(context, datas);
    }

    @Override
    IViewHolder<Collect> getViewHolder(int viewType, View convertView) {
        return new Viewholder(convertView);
    }

    @Override
    int getViewLayout(int viewType) {
        return R.layout.collect_item;
    }

    class Viewholder extends IViewHolder<Collect> {

        /**
         * Read once per holder, so image URLs use the host value that was current when the holder
         * was built.
         */
        private String host = HttpConfig.HOST;
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvReadNum)
        TextView tvReadNum;
        @Bind(R.id.imgArticle)
        ImageView imgArticle;

        public Viewholder(View convertView) {
            super(convertView);
        }

        @Override
        public void bindData(Collect collect, int position) {
            // The super call stores the item that getT() and the delete read later.
            super.bindData(collect, position);
            tvTitle.setText(collect.getTitle());
            tvDate.setText(toDatetime(collect.getCreateDate()));
            // The click count is appended as is, e.g. clickNum 12 shows 阅读  (12).
            tvReadNum.setText("阅读  (" + collect.getClickNum() + ")");
            displayImage(getT().getImage(), imgArticle);
        }

        @OnClick(R.id.btnDelete)
        void del() {
            // The cast requires the adapter to have been built with a CollectActivity; any other
            // context throws ClassCastException on the first delete tap.
            final CollectActivity activity = (CollectActivity) CollectAdapter.this.context;
            // Captured before the request, so the callback acts on this item even if the holder is
            // rebound to another row while the request is pending.
            final Collect collect = getT();
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sourceId", getT().getId());
            activity.showLoading();
            activity.post(HttpConfig.DELECT_COLLECT, map, new CommonRequestListener() {
                @Override
                public void onFinish(BaseResponse response) {
                    // Loading is hidden on every finish, and the server's message is toasted
                    // whether or not the delete succeeded.
                    activity.hideLoading();
                    if (response.isSuccess()) {
                        // Removes the item the delete was tapped on, wherever the list has moved it
                        // meanwhile.
                        datas.remove(collect);
                        activity.getLvCollect().setAdapter(CollectAdapter.this);
                        notifyDataSetChanged();
                    }
                    activity.showShortToast(response.getMsg());
                }
            });
        }

        @OnClick(R.id.front)
        void openArticle() {
            CollectActivity activity = (CollectActivity) CollectAdapter.this.context;
            Bundle bundle = new Bundle();
            // Type is matched exactly against three values; a null or any other type opens
            // nothing. Each branch sends its own bundle keys, spelled as here, to its screen.
            if ("bullArticle".equals(getT().getType())) {
                bundle.putString("id", getT().getBullID());
                bundle.putString("resouce_id", getT().getId());
                activity.openActivity(RecommendStockArticleActivity.class, bundle);
            } else if ("vedio".equals(getT().getType())) {
                bundle.putString("vId", getT().getId());
                bundle.putString("vu", getT().getVedioCode());
                activity.openActivity(VideoDetailActivity.class, bundle);
            } else if ("plainArticle".equals(getT().getType())) {
                bundle.putString("articleId", getT().getId());
                bundle.putString("resourceCode", getT().getResourceCode());
                activity.openActivity(ArticleDetailActivity.class, bundle);
            }
        }

        private void displayImage(String mainImage, ImageView imageView) {
            // A null or empty path shows default_img. Otherwise the path is appended to host, e.g.
            // host followed by a.jpg, and ImageLoader loads that URL into the view.
            if (TextUtils.isEmpty(mainImage)) {
                imageView.setImageResource(R.drawable.default_img);
            } else {
                String imageUrl = host + mainImage;
                LogUtils.i("imageUrl", imageUrl);
                ImageLoader.getInstance().displayImage(imageUrl, imageView);
            }
        }

        private String toDatetime(long millisecond) {
            String format = "MM月dd日";
            return DateTimeUtil.getInstance().getFormattedDateString(format, millisecond);
        }
    }
}
