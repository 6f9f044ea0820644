/*
 * Lists notifications, one notification_item row each, and lets the user expand or collapse a
 * row's content text by tapping tvShow. The holder keeps the expanded state in its own isShow
 * flag, which changeLines reads and then flips on every tap.
 */
package com.valravo.hm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valravo.hm.R;
import com.valravo.hm.model.Notification;

import java.util.List;

public class NotificationAdapter extends AbstractAdapter<Notification>{

    public NotificationAdapter(Context context, List<Notification> datas) {
        super(context, datas);
    }

    @Override
    int getViewLayout(int viewType) {
        return R.layout.notification_item;
    }

    @Override
    IViewHolder<Notification> getViewHolder(int viewType, View convertView) {
        return new ViewHolder(convertView);
    }

    class ViewHolder extends IViewHolder<Notification>
    {
        /**
         * Starts false, so the first tap takes the expand branch; the flag belongs to the holder,
         * not to a Notification.
         */
        private boolean isShow = false;

        @Bind(R.id.ivHead)
        ImageView ivHead;

        @Bind(R.id.tvTime)
        TextView tvTime;

        @Bind(R.id.tvType)
        TextView tvType;

        @Bind(R.id.tvTitle)
        TextView tvTitle;

        @Bind(R.id.tvContent)
        TextView tvContent;

        @Bind(R.id.tvShow)
        TextView tvShow;

        public ViewHolder(View convertView){
            super(convertView);
        }

        @OnClick(R.id.tvShow) void changeLines()
        {
                if(isShow)
                {
                    // Collapsing caps the content at three lines and shows the 展示通知 label.
                    tvContent.setMaxLines(3);
                    tvShow.setText("展示通知");
                }else
                {
                    tvContent.setMaxHeight(Integer.MAX_VALUE);
                    tvShow.setText("收起通知");
                }
            isShow = !isShow;
        }
    }
}
