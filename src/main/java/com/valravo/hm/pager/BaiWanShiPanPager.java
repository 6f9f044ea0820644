/*
 * Shows a position list and a remark list inside one scroll view, with a lock overlay that appears
 * while ShareData.SWORD_BOUGHT is false. Both buttons open ProductCentreActivity for a result with
 * request code 123. getLayoutId registers this pager as its own ViewCreatedListener, so
 * onViewCreated can set the labels and apply the lock state. Data comes in through
 * onPositionDataGot and onRemarkDataGot, each of which sizes its list to a fixed height and
 * scrolls back to the top after the next layout.
 */
package com.valravo.hm.pager;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valravo.hm.MyAPP;
import com.valravo.hm.R;
import com.valravo.hm.activity.BaseActivity;
import com.valravo.hm.activity.ProductCentreActivity;
import com.valravo.hm.adapter.SwordPositionAdapter;
import com.valravo.hm.adapter.SwordRemarkAdapter;
import com.valravo.hm.common.ShareData;
import com.valravo.hm.model.SwordPositionData;
import com.valravo.hm.model.SwordRemarkData;

import java.util.List;

public class BaiWanShiPanPager extends PagerLoader<BaseActivity> implements
		PagerLoader.ViewCreatedListener {
	private final String TAG = "BaiWanShiPanPager ";

	public static final int INDEX = 1;

	@Bind(R.id.lvShipan)
	ListView lvShipan;
	@Bind(R.id.lvRemark)
	ListView lvRemark;
	@Bind(R.id.llLocking)
	LinearLayout llLocking;
	@Bind(R.id.scrollView)
	ScrollView scrollView;
	@Bind(R.id.tvEdition)
	TextView tvEdition;
	@Bind(R.id.bntAboutZhiKu)
	Button btnAboutZhiku;
	@Bind(R.id.btnBuy)
	Button btnBuy;

	SwordPositionAdapter pAdapter;
	SwordRemarkAdapter rAdapter;

	public BaiWanShiPanPager(BaseActivity activity) {
		super(activity);
	}

	@Override
	public void onInit() {

	}

	/**
	 * The shared flag is read on every call, so calling this again shows any change in purchase
	 * state.
	 */
	public void checkIfSwordBought() {
		if (ShareData.SWORD_BOUGHT) {
			llLocking.setVisibility(View.GONE);
		} else {
			llLocking.setVisibility(View.VISIBLE);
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
		// Request code 123 comes back to the activity's result handling, not to this pager.
		getActivity().openActivityForResult(ProductCentreActivity.class, 123);
	}

	@Override
	protected int getLayoutId() {
		// Setting listener here is a side effect: without it, onViewCreated would not be the hook
		// that sets the labels and lock state.
		listener = this;
		return R.layout.baiwanshipan_pager;
	}

	@Override
	public void onRelease() {

	}

	public void onPositionDataGot(List<SwordPositionData> data) {
		if (data != null) {
			pAdapter = new SwordPositionAdapter(getActivity(), data);
			lvShipan.setAdapter(pAdapter);
			// The list gets one middle item height per row plus one tiny margin between each pair
			// of rows. For example, 3 rows with item height h and margin m give 3h + 2m, the
			// list's full height inside the outer ScrollView.
			float height = MyAPP.getAppRes().getDimension(
					R.dimen.common_itemsize_middle)
					* data.size()
					+ MyAPP.getAppRes().getDimension(
							R.dimen.common_marginpadding_tinier)
					* (data.size() - 1);
			lvShipan.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) height));
			// The one-shot layout listener scrolls the outer view to the top once the resized list
			// is laid out. It then removes itself so later layouts do not snap back.
			lvShipan.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {

						@Override
						public void onGlobalLayout() {
							scrollView.scrollTo(0, 0);
							lvShipan.getViewTreeObserver()
							.removeGlobalOnLayoutListener(this);
						}
					});
			
		}
	}

	public void onRemarkDataGot(List<SwordRemarkData> data) {
		if (data != null) {
			rAdapter = new SwordRemarkAdapter(getActivity(), data);
			lvRemark.setAdapter(rAdapter);
			// The height is the huger item size times (size + 10), so 2 remarks give 12 item
			// heights.
			float height = MyAPP.getAppRes().getDimension(
					R.dimen.common_itemsize_huger) * (data.size() + 10);
			lvRemark.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, (int) height));
			lvRemark.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {

						@Override
						public void onGlobalLayout() {
							scrollView.scrollTo(0, 0);
							lvRemark.getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);
						}
					});
		}
	}

	@Override
	public void onViewCreated() {
		tvEdition.setText("御剑版");
		btnAboutZhiku.setText("了解御剑");
		checkIfSwordBought();
	}
}
