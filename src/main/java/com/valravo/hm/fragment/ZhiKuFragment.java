/*
 * Shows two pages in a view pager, each with one tab label, and keeps the highlighted label, the
 * stored position and the posted event in step with the page on screen. init builds the pages in
 * tab order, so both a label click and a swipe end in onPagerChanged.
 */
package com.valravo.hm.fragment;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.valravo.hm.R;
import com.valravo.hm.activity.BaseActivity;
import com.valravo.hm.activity.MainActivity;
import com.valravo.hm.adapter.ViewPagerAdapter;
import com.valravo.hm.model.MainSlideEvent;
import com.valravo.hm.pager.EmstockPager;
import com.valravo.hm.pager.HistroyPager;
import com.valravo.hm.pager.PagerLoader;
import com.valravo.hm.widget.MyViewPage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ZhiKuFragment extends BaseFragment<BaseActivity> implements MainActivity.Slidably {
	/**
	 * Sent in MainSlideEvent to tell this fragment apart from YuJianFragment, which uses 2.
	 */
	public static final int INDEX = 1;
	
	@Bind(R.id.mvpZhiku) MyViewPage mvpZhiku;
	@Bind({R.id.tvEmstock,R.id.tvHistroy}) List<TextView> tvs;
	private EmstockPager mEmstockPager;
	private HistroyPager mHistroyPager;
	
	@Override
	protected int getLayoutId() {
		return R.layout.zhiku_fragment;
	}
	
	@Override
	protected void init() {
		// The pages are added in the same order as tvs, which keeps page position and label index
		// equal.
		mEmstockPager = new EmstockPager(mActivity);
		mHistroyPager = new HistroyPager(mActivity);
		List<PagerLoader<BaseActivity>> pagers = new ArrayList<PagerLoader<BaseActivity>>();
		pagers.add(mEmstockPager);
		pagers.add(mHistroyPager);
		mvpZhiku.setAdapter(new ViewPagerAdapter(pagers));
		mvpZhiku.setCurrentItem(0);
	}

	@OnClick(R.id.tvEmstock)
	public void onEmstockClick() {
		mvpZhiku.setCurrentItem(EmstockPager.INDEX);
	}
	
	@OnClick(R.id.tvHistroy)
	public void onHistroyClick() {
		mvpZhiku.setCurrentItem(HistroyPager.INDEX);
	}
	
	
	/**
	 * Recolours every label black and the selected one red, stores the position and posts a
	 * MainSlideEvent with index 1. The position must be 0 or 1 to index tvs.
	 */
	@OnPageChange(R.id.mvpZhiku)
	public void onPagerChanged(int position) {
		for (TextView tv : tvs) {
			tv.setTextColor(getResources().getColor(R.color.black));
		}
		tvs.get(position).setTextColor(getResources().getColor(R.color.red));
		this.curIndex = position;
		EventBus.getDefault().post(new MainSlideEvent(ZhiKuFragment.INDEX, position));
	}
	
	/**
	 * Starts at 0, matching the first page selected in init.
	 */
	private int curIndex = 0;
	@Override
	public int getCurIndex() {
		return curIndex;
	}
	
	
}
