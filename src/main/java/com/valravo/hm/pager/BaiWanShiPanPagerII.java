/*
 * Shows one position list behind a lock overlay, with a loading view that animates from
 * construction onward. The loading view is hidden once position data arrives, or at once when
 * checkIfSwordBought finds the product not bought. Both buttons open ProductCentreActivity for a
 * result with request code 123. getLayoutId registers the pager as its ViewCreatedListener, but
 * onViewCreated does nothing, so the lock state changes only through checkIfSwordBought.
 */
package com.valravo.hm.pager;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.valravo.hm.R;
import com.valravo.hm.activity.BaseActivity;
import com.valravo.hm.activity.ProductCentreActivity;
import com.valravo.hm.adapter.SwordPositionAdapter;
import com.valravo.hm.common.ShareData;
import com.valravo.hm.model.SwordPositionData;

import java.util.List;

public class BaiWanShiPanPagerII extends PagerLoader<BaseActivity> implements
		PagerLoader.ViewCreatedListener {
	private final String TAG = "BaiWanShiPanPager ";

	public static final int INDEX = 1;

	@Bind(R.id.lvShipan)
	ListView lvShipan;
	@Bind(R.id.llLocking)
	LinearLayout llLocking;
	@Bind(R.id.ivLoading)
	ImageView ivLoading;
	@Bind(R.id.rlLoading)
	RelativeLayout rlLoading;

	private SwordPositionAdapter pAdapter;

	public BaiWanShiPanPagerII(BaseActivity activity) {
		super(activity);

		// The spinner starts in the constructor, so ivLoading must already be bound when super
		// returns.
		Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.loading);
		ivLoading.startAnimation(operatingAnim);
	}

	@Override
	public void onInit() {

	}

	public void checkIfSwordBought() {
		if (ShareData.SWORD_BOUGHT) {
			llLocking.setVisibility(View.GONE);
		} else {
			llLocking.setVisibility(View.VISIBLE);
			// When locked, the loading view is hidden as well. When bought, it stays until
			// onPositionDataGot receives data.
			hideLoading();
		}
	}

	@OnClick(R.id.bntAboutZhiKu)
	public void onBtnAboutClick() {
		goProductCenter();
	}

	@OnClick(R.id.btnBuy)
	public void onBtnBuyClick() {
		goProductCenter();
	}

	private void goProductCenter() {
		getActivity().openActivityForResult(ProductCentreActivity.class, 123);
	}

	@Override
	protected int getLayoutId() {
		listener = this;
		return R.layout.baiwanshipan_page_ii;
	}

	@Override
	public void onRelease() {

	}

	/**
	 * Null data leaves the loading view showing and the list without an adapter.
	 */
	public void onPositionDataGot(List<SwordPositionData> data) {
		if (data != null) {
			pAdapter = new SwordPositionAdapter(getActivity(), data);
			lvShipan.setAdapter(pAdapter);
			hideLoading();
		}
	}
	
	/**
	 * Overrides the PagerLoader hook. It only hides the loading container; the animation set on
	 * ivLoading is not cleared.
	 */
	@Override
	public void hideLoading(){
		rlLoading.setVisibility(View.GONE);
	}

	@Override
	public void onViewCreated() {
	}
}
