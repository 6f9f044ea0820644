/*
 * Feeds a product list that mixes section titles and software entries into list rows of three
 * kinds. getItemViewType picks a kind from the class of each data object. getViewLayout and
 * getViewHolder then turn that kind into a layout resource and a holder, whose bindData fills the
 * row. Purchased and not-purchased rows both open ProductDetailActivity with the same two extras,
 * so the detail screen is reached the same way from either kind.
 */
package com.valravo.hm.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valravo.hm.R;
import com.valravo.hm.activity.ProductDetailActivity;
import com.valravo.hm.model.PurchasedSoftware;
import com.valravo.hm.model.Software;
import com.valravo.hm.util.DateTimeUtil;

import java.util.List;

public class ProductCentreAdapter extends AbstractAdapter{
	
	private final int TITLE=0;
	private final int PURCHASED=1;
	private final int NOT_PURCHASED = 2;
	public ProductCentreAdapter(Context context, List<Object> datas) {
		super(context, datas);
	}

	/**
	 * Returns null for any type other than the three constants, so every data object must map to
	 * TITLE, PURCHASED or NOT_PURCHASED.
	 */
	@Override
	IViewHolder getViewHolder(int viewType,View convertView) {
		IViewHolder holder = null;
		switch (viewType) {
		case TITLE:
			holder=new TitleHoder(convertView);
			break;
		case PURCHASED:
			
			holder=new PurchasedHodler(convertView);
			break;
		case NOT_PURCHASED:
			holder = new NotPurchasedHodler(convertView);
			break;
		default:
			break;
		}
		return holder;
	}

	@Override
	int getViewLayout(int viewType) {
		int res = 0;
		switch (viewType) {
		case TITLE:
			res=R.layout.product_centre_title_item;
			break;
		case PURCHASED:
			res=R.layout.product_centre_purchased_item;
			break;
		case NOT_PURCHASED:
			res = R.layout.product_centre_not_purchased_item;
			break;
		default:
			break;
		}
		return res;
	}
	
	/**
	 * Checks run in order, so an object matching more than one class gets the first match. A
	 * String is a title, a PurchasedSoftware is purchased, and any other Software is not
	 * purchased. Anything else gets the superclass value, which getViewLayout and getViewHolder
	 * handle only if it is 0, 1 or 2.
	 */
	public int getItemViewType(int position) {
		Object object=getDatas().get(position);
		if(object instanceof String){
			return TITLE;
		}
		if(object instanceof PurchasedSoftware){
			return PURCHASED;
		}
		if(object instanceof Software){
			return NOT_PURCHASED;
		}
		return super.getItemViewType(position);
	}
	
	/**
	 * Three types, matching the constants 0 to 2; Android list adapters expect every value from
	 * getItemViewType to lie between 0 and this count minus 1.
	 */
	public int getViewTypeCount() {
		return 3;
	}

	class PurchasedHodler extends IViewHolder<PurchasedSoftware>{

		@Bind(R.id.tvDeadline)
		TextView tvDeadline;
		@Bind(R.id.tvPrice)
		TextView tvPrice;
		@Bind(R.id.tvVaildityPeriod)
		TextView tvVaildityPeriod;
		@Bind(R.id.tvName)
		TextView tvName;
		
		
		
		public PurchasedHodler(View convertView) {
			super(convertView);
		}

		@Override
		public void bindData(PurchasedSoftware t, int position) {
			super.bindData(t, position);
			// Remaining days followed by the day unit, e.g. 30 becomes "30天".
			tvDeadline.setText(t.getRemainDays()+"天");
			String beginText=DateTimeUtil.getInstance().getFormattedDateString("yyyy-MM-dd", t.getBeginDate());
			String endText=DateTimeUtil.getInstance().getFormattedDateString("yyyy-MM-dd", t.getEndDate());
			tvVaildityPeriod.setText("有效期限 "+beginText+"至 "+endText);
			tvName.setText(t.getProductName());
		}
		@OnClick({R.id.btnIncrease,R.id.flParent})
		void goProductDetail(){
			Intent intent=new Intent(context,ProductDetailActivity.class);
			// PurchasedSoftware supplies getProductId here, while NotPurchasedHodler uses
			// Software.getId under the same "productId" key.
			intent.putExtra("productId", getT().getProductId());
			intent.putExtra("productName", getT().getProductName());
			context.startActivity(intent);
		}
	}
	
	class NotPurchasedHodler extends IViewHolder<Software>{
		@Bind(R.id.tvDeadline)
		TextView tvDeadline;
		@Bind(R.id.tvPrice)
		TextView tvPrice;
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.btnDetail)
		Button btnDetail;
		public NotPurchasedHodler(View convertView) {
			super(convertView);
		}
		@Override
		public void bindData(Software ps, int position) {
			super.bindData(ps, position);
			tvName.setText(ps.getName());
		}
		@OnClick({R.id.btnDetail,R.id.flParent})
		void openDetail(){
			Intent intent=new Intent(context,ProductDetailActivity.class);
			intent.putExtra("productId", getT().getId());
			intent.putExtra("productName", getT().getName());
			context.startActivity(intent);
		}
	}

	class TitleHoder  extends IViewHolder<String>{

		@Bind(R.id.tvTitle)
		TextView tvTitle;
		
		public TitleHoder(View convertView) {
			super(convertView);
		}

		@Override
		public void bindData(String title,int position) {
			tvTitle.setText(title);
		}

	}

}
