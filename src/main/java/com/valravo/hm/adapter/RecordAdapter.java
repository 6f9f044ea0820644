/*
 * Lists trade records as rows of two kinds: a time header for TimerRecord items and a stock row
 * for RecordStock items. getItemViewType picks the kind from the class, then getViewLayout and
 * getViewHolder turn it into a layout and a holder, and bindData fills the row. The date listener
 * given to the constructor goes to each DateDialog that the header's icon opens. A tap on a stock
 * row opens OperatingRecordActivity for that stock code.
 */
package com.valravo.hm.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valravo.hm.R;
import com.valravo.hm.activity.OperatingRecordActivity;
import com.valravo.hm.dialog.DateDialog;
import com.valravo.hm.model.RecordStock;
import com.valravo.hm.model.StockRecord;
import com.valravo.hm.model.TimerRecord;

import java.util.List;

public class RecordAdapter extends AbstractAdapter<StockRecord>{

	/**
	 * Kept so that every DateDialog opened from a header reports its chosen date to whoever built
	 * the adapter.
	 */
	private DateDialog.OnDateSelectListener dateListener;
	public RecordAdapter(Context context, List<StockRecord> datas,DateDialog.OnDateSelectListener listener) {
		super(context, datas);
		this.dateListener=listener;
	}
	private final int TIME=0;
	private final int STOCK=1;	

	@Override
	IViewHolder getViewHolder(int viewType,View convertView) {
		IViewHolder holder = null;
		switch (viewType) {
		case TIME:
			holder=new TimeHodler(convertView);
			break;
		case STOCK:
			holder=new StockHodler(convertView);
			break;
		default:
			break;
		}
		return holder;
	}

	@Override
	int getViewLayout(int viewType) {
		int res=0;
		switch (viewType) {
		case TIME:
			res=R.layout.lvitem_swordhistory_time;
			break;
		case STOCK:
			res=R.layout.lvitem_swordhistory_stock;
			break;
		default:
			break;
		}
		return res;
	}
	
	/**
	 * A StockRecord that is neither subtype gets the superclass value, which getViewHolder and
	 * getViewLayout handle only if it is 0 or 1.
	 */
	public int getItemViewType(int position) {
		StockRecord object=getDatas().get(position);
		if(object instanceof TimerRecord){
			return TIME;
		}
		if(object instanceof RecordStock){
			return STOCK;
		}
		return super.getItemViewType(position);
	}
	
	public int getViewTypeCount() {
		return 2;
	}

	class TimeHodler extends IViewHolder<TimerRecord>{
		@Bind(R.id.tvTime)
		TextView tvTime;
		@Bind(R.id.ivData)
		ImageView ivData;
		public TimeHodler(View convertView) {
			super(convertView);
		}
		@Override
		public void bindData(TimerRecord tr,int position) {
			super.bindData(tr,position);
			tvTime.setText(tr.getTimeText());
			// Only the first row shows the date icon. Both branches set visibility because a
			// reused row view may still have the icon visible from an earlier position.
			if(position==0){
				ivData.setVisibility(View.VISIBLE);
			}else{
				ivData.setVisibility(View.GONE);
			}
		}
		
		@OnClick(R.id.ivData)
		void openDateDialog(){
			DateDialog dateDialog = new DateDialog(context);
			dateDialog.setOnDateSelectListener(dateListener);
			dateDialog.show();
		}
	}
	
	class StockHodler extends IViewHolder<RecordStock>{
		@Bind(R.id.tvStockName)
		TextView tvStockName;
		@Bind(R.id.tvStockCode)
		TextView tvStockCode;
		@Bind(R.id.tvTime)
		TextView tvTime;
		@Bind(R.id.tvPrice)
		TextView tvPrice;
		@Bind(R.id.tvNum)
		TextView tvNum;
		@Bind(R.id.tvOperation)
		TextView tvOperation;
		@Bind(R.id.tvPriceText)
		TextView tvPriceText;
		public StockHodler(View convertView) {
			super(convertView);
		}
		@Override
		public void bindData(RecordStock t,int position) {
			super.bindData(t, position);
			tvStockName.setText(t.getStockName());
			tvStockCode.setText(t.getStockCode());
			tvTime.setText(" "+t.getTime());
			// Adding "" makes price and count strings, so setText shows the number instead of
			// treating an int as a resource id.
			tvPrice.setText(t.getPrice()+"");
			tvNum.setText(t.getCount()+"");
			// Code 1 means buy ("买") with a red badge and red price colours, and code 2 means sell
			// ("卖") with green; any other code leaves the text, badge and colours as they were.
			switch (t.getOperation()) {
			case 1:
				tvOperation.setText("买");
				tvOperation.setBackgroundResource(R.drawable.red_circle_bg);
				tvPriceText.setTextColor(context.getResources().getColor(R.color.red_rising));
				tvPrice.setTextColor(context.getResources().getColor(R.color.red_rising));
				break;
			case 2:
				tvOperation.setText("卖");
				tvOperation.setBackgroundResource(R.drawable.green_circle_bg);
				tvPriceText.setTextColor(context.getResources().getColor(R.color.green));
				tvPrice.setTextColor(context.getResources().getColor(R.color.green));
				break;
			default:
				break;
			}
		}
		@OnClick(R.id.llParent)
		void openOperatingRecord(){
			Intent intent = new Intent(context,OperatingRecordActivity.class);
			intent.putExtra("stockCode", getT().getStockCode());
			context.startActivity(intent);			
		}
	}
	

}
