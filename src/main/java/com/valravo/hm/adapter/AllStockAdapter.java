/*
 * Shows a list of Stock items with one shared row layout holding the stock name and its code
 * string. The base adapter gets each row's layout from getViewLayout and its holder from
 * getViewHolder, and setDatas swaps in a whole new list.
 */
package com.valravo.hm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.valravo.hm.R;
import com.valravo.hm.model.Stock;

import java.util.List;

/**
 * Keyborad选股 所有股票
 */
public class AllStockAdapter extends AbstractAdapter<Stock> {

	public AllStockAdapter(Context context, List<Stock> datas) {
		super(context, datas);
	}

	/**
	 * Stores the caller's list reference itself, then notifies so every visible row rebinds from
	 * the new list.
	 */
	public void setDatas(List<Stock> datas) {
		this.datas = datas;
		this.notifyDataSetChanged();
	}
	
	@Override
	IViewHolder<Stock> getViewHolder(int viewType, View convertView) {
		return new ViewHolder(convertView);
	}

	@Override
	int getViewLayout(int viewType) {
		return R.layout.item_keyborad_stock;
	}

	class ViewHolder extends IViewHolder<Stock> {

		@Bind(R.id.tvStockName)
		TextView tvStockName;
		@Bind(R.id.tvStockCode)
		TextView tvStockCode;

		public ViewHolder(View convertView) {
			super(convertView);
		}

		public void bindData(Stock t, int position) {
			super.bindData(t, position);
			tvStockName.setText(t.getStockName());
			String code = t.getStockCodeS();
			tvStockCode.setText(code);
		}
	}
}
