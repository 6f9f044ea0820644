/*
 * Lists remarks in one row layout. Each row shows a remark's content and its creation time as
 * text. The base adapter supplies the holder and layout for every position.
 */
package com.valravo.hm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.valravo.hm.R;
import com.valravo.hm.model.SwordRemarkData;

import java.util.List;

public class SwordRemarkAdapter extends AbstractAdapter<SwordRemarkData> {

    public SwordRemarkAdapter(Context context, List<SwordRemarkData> datas) {
        super(context, datas);
    }

    @Override
    IViewHolder<SwordRemarkData> getViewHolder(int viewType, View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    int getViewLayout(int viewType) {
        return R.layout.lvitem_swordremark;
    }

    class ViewHolder extends IViewHolder<SwordRemarkData> {
        @Bind(R.id.tvRemark)
        TextView tvRemark;
        @Bind(R.id.tvDate)
        TextView tvDate;
        SwordRemarkData remark;
        int position;

        public ViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        public void bindData(SwordRemarkData remark, int position) {
            this.remark = remark;
            this.position = position;

            tvRemark.setText(remark.getContent());


            // The creation time is shown exactly as the record returns it, with no date
            // formatting, unlike the history rows.
            tvDate.setText(remark.getCreateTime());

        }


    }


}
