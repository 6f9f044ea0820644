/*
 * Shows recommended stocks, one row each, with a single layout and holder type. bindData gives
 * each row a background that cycles through four drawables by position and fills in name, date,
 * reason, change and price. The adapter-wide isLock flag, read at bind time, decides whether the
 * change block or the lock overlay is shown.
 */
package com.valravo.hm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.valravo.hm.R;
import com.valravo.hm.model.RecommendStock;

import java.util.List;

public class RecommendStockAdapter extends AbstractAdapter<RecommendStock>{

	private int[] backgroud = { R.drawable.bg_blue,
			R.drawable.bg_organe,
			R.drawable.bg_purple,
			R.drawable.bg_red };
	/**
	 * Every row reads this when it binds; setLock only assigns it, so rows already shown keep
	 * their old state until they bind again.
	 */
	private boolean isLock;
	public RecommendStockAdapter(Context context, List<RecommendStock> datas) {
		super(context, datas);
	}

	@Override
	IViewHolder<RecommendStock> getViewHolder(int viewType,View convertView) {
		return new ViewHolder(convertView);
	}

	@Override
	int getViewLayout(int viewType) {
		return R.layout.item_recommend_stock;
	}
	
	public boolean isLock() {
		return isLock;
	}
	public void setLock(boolean isLock) {
		this.isLock = isLock;
	}
	class ViewHolder extends IViewHolder<RecommendStock>{

		@Bind(R.id.tvStock)
		TextView tvStock;
		@Bind(R.id.tvRecommendDate)
		TextView tvRecommendDate;
		@Bind(R.id.tvStockIncrease)
		TextView tvStockIncrease;
		@Bind(R.id.tvStockPrice)
		TextView tvStockPrice;
		@Bind(R.id.tvRecommendReason)
		TextView tvRecommendReason;
		@Bind(R.id.llIncrease)
		LinearLayout llIncrease;
		@Bind(R.id.llLock)
		FrameLayout flLock;
		public ViewHolder(View convertView) {
			super(convertView);
		}

		@Override
		public void bindData(RecommendStock stock, int position) {
			// Position modulo four picks the colour, e.g. position 5 gives index 1, bg_organe.
			tvStock.setBackgroundResource(backgroud[position%backgroud.length]);
			tvStock.setText(stock.getStockName()+" "+stock.getStockCode());
			tvRecommendDate.setText(stock.getCreateDate());
			// Strips carriage returns, newlines and tabs so the reason reads as one run of text; a
			// null text throws NullPointerException here.
			String text = stock.getText().replaceAll("\r", "").replaceAll("\n", "").replaceAll("\t", "");
			tvRecommendReason.setText(text);
					
			tvStockIncrease.setText(stock.getStockChange()+"%");
			// Adding "" turns the price into a String, so the CharSequence overload of setText is
			// called.
			tvStockPrice.setText(stock.getNowPrice()+"");	
			if(isLock){
				llIncrease.setVisibility(View.GONE);
				flLock.setVisibility(View.VISIBLE);
			}else{
				llIncrease.setVisibility(View.VISIBLE);
				flLock.setVisibility(View.GONE);
			}
		}
		
	}
}
