/*
 * Fills an overview page with account summary texts and a holding-ratio ring, and compares the
 * account's asset series with an index series as two profit-rate curves. onProfitDataGot stores
 * both newest-first series in swordList and indexList and trims them to equal length. It then
 * rewrites each entry's profit ratio relative to the oldest entry, shows the period returns and
 * draws the month window. Clicks on the period layouts read those two fields, so they only redraw
 * after profit data has arrived.
 */
package com.valravo.hm.pager;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valravo.hm.MyAPP;
import com.valravo.hm.R;
import com.valravo.hm.activity.BaseActivity;
import com.valravo.hm.common.Config;
import com.valravo.hm.model.Asset;
import com.valravo.hm.model.SwordInfoData;
import com.valravo.hm.model.SwordPositionData;
import com.valravo.hm.model.SwordProfitData;
import com.valravo.hm.util.DateTimeUtil;
import com.valravo.hm.util.StringUtil;
import com.valravo.hmwidget.CircleView;
import com.valravo.hmwidget.TrendView;
import com.valravo.modle.Trend;
import com.valravo.util.MathUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**首页（预览）
 */
public class YulanPager extends PagerLoader<BaseActivity> {

	public static final int INDEX=0;
	
	@Bind(R.id.tvTotalProfitRate)
	TextView tvTotalProfitRate;
	@Bind(R.id.tvProfitHoldersCount)
	TextView tvProfitHoldersCount;
	@Bind(R.id.tvLossHoldersCount)
	TextView tvLossHoldersCount;
	@Bind(R.id.tvHoldingProportion)
	TextView tvHoldingProportion;
	@Bind(R.id.tvTotalAssets)
	TextView tvTotalAssets;
	@Bind(R.id.tvHodingProfitRate)
	TextView tvHodingProfitRate;
	@Bind(R.id.tvHodingProfit)
	TextView tvHodingProfit;
	@Bind(R.id.tvMonthlyProfit)
	TextView tvMonthlyProfit;
	@Bind(R.id.tvSeasonProfit)
	TextView tvSeasonProfit;
	@Bind(R.id.tvHalfyearProfit)
	TextView tvHalfyearProfit;
	@Bind(R.id.tvYearProfit)
	TextView tvYearProfit;
	@Bind(R.id.trv)
	TrendView trv;
	@Bind(R.id.llMonth)
	LinearLayout llMonth;
	@Bind(R.id.llSeason)
	LinearLayout llSeason;
	@Bind(R.id.llHalfyear)
	LinearLayout llHalfyear;
	@Bind(R.id.llYear)
	LinearLayout llYear;
	
	/**
	 * A layout's position in this list is its period index: 0 month, 1 season, 2 half-year, 3
	 * year.
	 */
	@Bind({R.id.llMonth,R.id.llSeason,R.id.llHalfyear,R.id.llYear})
	List<LinearLayout> llPeriods;
	
	@Bind(R.id.cvHoldingProportion)
	CircleView cvHoldingProportion;
	
	/**
	 * These are null until onProfitDataGot runs, and of equal size once that method passes its
	 * empty check. Their entries hold the profit ratios written there.
	 */
	private List<Asset> swordList;
	private List<Asset> indexList;
	
	/**
	 * 构造函数
	 */
	public YulanPager(BaseActivity act) {
		super(act);
		onInit();
	}

	@Override
	public void onInit() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.yulan_pager;
	}

	@Override
	public void onRelease() {
	}
	
	private void initTrendView()
	{
		Trend t1 = new Trend();
		t1.setValues(new double[]{1,3,9,2,4,1,6,9,1,7,5});
		trv.getTrends().add(t1);
		Trend t2 = new Trend();
		t2.setValues(new double[]{1,8,8,1,8,8,9,6,6,9,8});
		trv.getTrends().add(t2);
	}
	
	@SuppressLint("NewApi")
	@OnClick({R.id.llMonth, R.id.llSeason, R.id.llHalfyear, R.id.llYear})
	public void onPeriodSwitchersClick(View view)
	{
		// Both lists are set only in onProfitDataGot. Before that arrives, or while either is
		// empty, a click shows a toast and leaves the highlight unchanged.
		if(swordList==null || indexList==null || swordList.size()==0 || indexList.size()==0)
		{
			getActivity().showShortToast(R.string.no_history);
			return;
		}
		// Each layout must hold a color bar as child 0 and a TextView as child 1; any other child
		// 1 makes the cast throw ClassCastException. Only the layout matching the clicked view by
		// reference selects a window.
		for(int i=0;i<llPeriods.size();++i)
		{
			LinearLayout ll=llPeriods.get(i);
			if(ll==view)
			{
				ll.getChildAt(0).setBackgroundResource(R.color.tips_orange);	//侧边栏橙色
				TextView tv=(TextView)ll.getChildAt(1);
				tv.setTextColor(MyAPP.getInstance().getColor(R.color.black));	//文字颜色变黑
				switchPeriod(i);
			}else{
				ll.getChildAt(0).setBackgroundResource(R.color.gray_dark); //侧边栏灰色
				TextView tv=(TextView)ll.getChildAt(1);
				tv.setTextColor(MyAPP.getInstance().getColor(R.color.gray_fortext));//文字颜色变灰
			}
		}
	}
	
	private void switchPeriod(int i)
	{
		// Windows count entries, not days: the newest 20, 60, 120 or 240 points. Both series get
		// the same count, so their lengths stay equal. An index outside 0 to 3 changes nothing.
		switch(i)
		{
		case 0:	//月
			showProfitComparisonCurve(trimAssetList(swordList,20),trimAssetList(indexList,20));
			break;
		case 1:	//季
			showProfitComparisonCurve(trimAssetList(swordList,60),trimAssetList(indexList,60));
			break;
		case 2:	//半年
			showProfitComparisonCurve(trimAssetList(swordList,120),trimAssetList(indexList,120));
			break;
		case 3:	//年
			showProfitComparisonCurve(trimAssetList(swordList,240),trimAssetList(indexList,240));
			break;
		default:
			break;
		}
	}
	
	/**
	 * 截取前c个数据，不够则原样返回
	 * @param list
	 * @param c		copy个数
	 */
	private List<Asset> trimAssetList(List<Asset> list,int c)
	{
		// With 45 entries, c=20 returns a new list of the first 20, which are the newest. c=60
		// returns the given list instance itself.
		int size = list.size();
		List<Asset> rList;
		if(size>=c)
		{
			rList =new ArrayList<Asset>();
			for(int i=0;i<c;++i)
			{
				rList.add(list.get(i));
			}
		}else{
			rList =list; //不够就不够了，不做处理
		}
		return rList;
	}
	
	/**
	 * 信息Data获取后
	 * @param data
	 */
	public void onInfoDataGot(SwordInfoData data) {
		// Total assets is parsed, divided by 10000 and scaled to two places, so "1234500" shows as
		// 123.45. An unparsable value throws NumberFormatException before the counts and the ring
		// are set.
		System.out.println("onInfoDataGot");
		tvTotalProfitRate.setText(data.getProfit_loss_ratio());
		tvHoldingProportion.setText(data.getMarket_ratio());
		tvTotalAssets.setText(StringUtil.getInstance().getScaledString(Double.valueOf(data.getTotal_assets()) / 10000, 2));
		tvHodingProfitRate.setText(data.getPosition_ratio());
		tvHodingProfit.setText(data.getPosition());
		tvProfitHoldersCount.setText(data.getProfitCount() + "");
		tvLossHoldersCount.setText(data.getLossCount() + "");
		//圆圈百分比进度
		try{
			// "12.5%" becomes 0.125. A null or non-numeric ratio is swallowed here, and the ring
			// keeps its earlier value.
			float ratioValue = Float.parseFloat(data.getMarket_ratio().replace("%", ""))/100f;
			cvHoldingProportion.setSystemDpi(Config.SCREEN_DPI);
			cvHoldingProportion.setRatioValue(ratioValue);
		}catch(Exception e){
		}
	}

	/**
	 * The returned lists are changed in place. The month curve is drawn without touching the
	 * period highlights, which change only on clicks.
	 */
	public void onProfitDataGot(SwordProfitData spd) {
		this.swordList=spd.getTotalAssetList();
		this.indexList=spd.getCompositeIndexList();
		// An empty series returns before any indexing. The lists are still stored, and period
		// clicks then show the no-history toast.
		if(swordList.size()==0 || indexList.size()==0)	
		{
			return;
		}
		// The longer series loses entries from its end, where the oldest dates are. With 30
		// account and 32 index entries, the last two index entries go.
		if(swordList.size() > 0 && indexList.size() > swordList.size())
		{
			int gap = indexList.size() - swordList.size();
			for(int i = 0; i < gap; i++)
			{
				indexList.remove(indexList.size() - 1);
			}
		}else if(swordList.size() > 0 && indexList.size() < swordList.size())
		{
			int gap = swordList.size() - indexList.size();
			for(int i = 0; i < gap; i++)
			{
				swordList.remove(swordList.size() - 1);
			}
		}
		double sOriginAsset = swordList.get(swordList.size() - 1).getTotalAsset();
		// swordList.size()-1 is valid for indexList too, because the sizes now match.
		double iOriginAsset = indexList.get(swordList.size() - 1).getTotalAsset();
		
		swordList.get(swordList.size() - 1).setProfitRatio(0);
		indexList.get(swordList.size() - 1).setProfitRatio(0);
		for(int i = 0; i < swordList.size() - 1; i++)
		{
			// The ratio is rounded to four places as a fraction before the multiplication by 100.
			// A base of 200 and an asset of 230 give 0.15, stored as 15.0.
			double sProfitRatio = (MathUtil.getInstance().scale((swordList.get(i).getTotalAsset() - sOriginAsset)/sOriginAsset, 4)) * 100;
			double iProfitRatio = (MathUtil.getInstance().scale((indexList.get(i).getTotalAsset() - iOriginAsset)/iOriginAsset, 4)) * 100;
			swordList.get(i).setProfitRatio(sProfitRatio);
			indexList.get(i).setProfitRatio(iProfitRatio);
		}
		
		//根据收益率，计算最近一月、季、半年、一年的收益率
		showMonthSeasonYearProfit(swordList);
		//显示收益率对比曲线，默认显示近一月的数据
		switchPeriod(0);
	}
	
	private List<Asset> processAssetsTemporarilyIncaseSizeInsuficient(List<Asset> list)
	{
		// Repeats the whole list until it holds at least 240 entries, so 100 entries become 300.
		// Lists of 240 or more are returned unchanged.
		if(list.size()<240)
		{
			Log.e("devlog", "rawdata: size="+list.size());
			List<Asset> rList=new ArrayList<Asset>();
			while(rList.size()<240)
			{
				rList.addAll(list);
			}
			Log.e("devlog", "processed: size="+rList.size());
			list=rList;
		}
		return list;
	}

	public void onPositionDataGot(List<SwordPositionData> data) {
		int profitHoldersCount=0;
		int lossHoldersCount=0;
		for(SwordPositionData item:data)
		{
			// A ratio of exactly zero counts as a loss.
			if(item.getProfit_loss_ratio()>0)
			{
				profitHoldersCount++;
			}else{
				lossHoldersCount++;
			}
		}
	}
	
	/**
	 * 展示月、季、半年、年的收益率
	 * @param swordList
	 */
	private void showMonthSeasonYearProfit(List<Asset> swordList)
	{
		// Entry 0 holds the current date and the last entry the earliest. When
		// firstDateIsBefor(earliestDate, cutoff) is false, the whole-range return is used for that
		// period. Otherwise the return is taken against the entry whose date equals the cutoff
		// exactly, and it is NEGATIVE_INFINITY if no entry has that date. These returns are
		// fractions, not the percentages stored in profitRatio.
		DateTimeUtil dtUtil =DateTimeUtil.getInstance();
		String currentDate=swordList.get(0).getPublishDate();	//当前日期
		String earliestDate=swordList.get(swordList.size()-1).getPublishDate(); //最早日期
		
		double currentAsset=swordList.get(0).getTotalAsset();
		double earliestAsset=swordList.get(swordList.size()-1).getTotalAsset();
		// For example, 105 now against 100 at the start gives 0.05.
		double providedProfit=(currentAsset-earliestAsset) / earliestAsset;
		
		String lastMonthDayDate=dtUtil.getSomeMonthsAgoDate(currentDate, 1); //判断日期是否存在数据里面
		String lastSeasonDayDate=dtUtil.getSomeMonthsAgoDate(currentDate, 3); //判断日期是否存在数据里面
		String lastHalfYearDayDate=dtUtil.getSomeMonthsAgoDate(currentDate, 6); //判断日期是否存在数据里面
		String lastYearDayDate=dtUtil.getSomeMonthsAgoDate(currentDate, 12); //判断日期是否存在数据里面
		
		Map<String,Integer> map =new HashMap<String,Integer>();
		for(int i=0;i< swordList.size();++i)
		{
			// If a date appears twice, the later put wins, and that is the older entry.
			map.put(swordList.get(i).getPublishDate(), i);
		}
		
		double monthProfit;
		//计算一月内收益率
		if(!dtUtil.firstDateIsBefor(earliestDate, lastMonthDayDate))
		{
			monthProfit=providedProfit;
		}else{
			if(dtUtil.firstDateIsBefor(earliestDate, lastMonthDayDate) && map.containsKey(lastMonthDayDate))
			{
				double lastMonthDayAsset=swordList.get(map.get(lastMonthDayDate)).getTotalAsset();
				monthProfit=(currentAsset-lastMonthDayAsset)/lastMonthDayAsset;
			}else{	//如果如期无数据
				monthProfit=Double.NEGATIVE_INFINITY;	//赋最小值
			}
		}
		
		//计算一季度内收益率
		double seasonProfit;
		if(!dtUtil.firstDateIsBefor(earliestDate, lastSeasonDayDate))
		{
			seasonProfit=providedProfit;
		}else{
			if(dtUtil.firstDateIsBefor(earliestDate, lastSeasonDayDate) && map.containsKey(lastSeasonDayDate))
			{
				double lastSeasonDayAsset=swordList.get(map.get(lastSeasonDayDate)).getTotalAsset();
				seasonProfit=(currentAsset-lastSeasonDayAsset)/lastSeasonDayAsset;
			}else{	//如果如期无数据
				seasonProfit=Double.NEGATIVE_INFINITY;	//赋最小值
			}
		}
		
		//计算半年内收益率
		double halfyearProfit;
		if(!dtUtil.firstDateIsBefor(earliestDate, lastHalfYearDayDate))
		{
			halfyearProfit=providedProfit;
		}else{
			if(dtUtil.firstDateIsBefor(earliestDate, lastHalfYearDayDate) && map.containsKey(lastHalfYearDayDate))
			{
				double lastHalfYearDayAsset=swordList.get(map.get(lastHalfYearDayDate)).getTotalAsset();
				halfyearProfit=(currentAsset-lastHalfYearDayAsset)/lastHalfYearDayAsset;
			}else{	//如果如期无数据
				halfyearProfit=Double.NEGATIVE_INFINITY;	//赋最小值
			}
		}
		
		//计算一年内收益率
		double yearlyProfit;
		if(!dtUtil.firstDateIsBefor(earliestDate, lastYearDayDate))
		{
			yearlyProfit=providedProfit;
		}else{
			if(dtUtil.firstDateIsBefor(earliestDate, lastYearDayDate) && map.containsKey(lastYearDayDate))
			{
				double lastYearDayAsset=swordList.get(map.get(lastYearDayDate)).getTotalAsset();
				yearlyProfit=(currentAsset-lastYearDayAsset)/lastYearDayAsset;
			}else{	//如果如期无数据
				yearlyProfit=Double.NEGATIVE_INFINITY;	//赋最小值
			}
		}
		//展示值
		StringUtil.getInstance().setPercentageStr(tvMonthlyProfit, monthProfit);
		StringUtil.getInstance().setPercentageStr(tvSeasonProfit, seasonProfit);
		StringUtil.getInstance().setPercentageStr(tvHalfyearProfit, halfyearProfit);
		StringUtil.getInstance().setPercentageStr(tvYearProfit, yearlyProfit);
	}
	
	/**
	 * 显示收益率对比曲线
	 * @param swordList
	 * @param indexList
	 */
	private void showProfitComparisonCurve(List<Asset> swordList,List<Asset> indexList)
	{
		//逆转list item
		List<Asset> _swordList=new ArrayList<Asset>(Arrays.asList(new Asset[swordList.size()]));
		// Collections.copy needs a destination at least as long as the source, so each copy is
		// first filled with nulls. Reversing the copies puts them oldest first, while the stored
		// lists stay newest first.
		List<Asset> _indexList=new ArrayList<Asset>(Arrays.asList(new Asset[indexList.size()]));
		Collections.copy(_swordList, swordList);
		Collections.copy(_indexList, indexList);
		Collections.reverse(_swordList);
		Collections.reverse(_indexList);
		//展示数据
		double[] values =new double[_swordList.size()];
		double[] values2 =new double[_indexList.size()];
		// One loop fills both arrays, so this relies on the two inputs having equal length.
		for(int i=0;i<_swordList.size();++i)
		{
			values[i]=_swordList.get(i).getProfitRatio();
			values2[i]=_indexList.get(i).getProfitRatio();
		}
		
		//极大极小值
		
		double max=MathUtil.getInstance().getMax(values);
		// The labels come from the account curve only. aver is the midpoint, not the mean: max 12
		// and min -4 give 4. The values are percentages, so each is divided by 100.
		double min=MathUtil.getInstance().getMin(values);
		double aver=MathUtil.getInstance().scale((max+min)/2, 2);
		trv.setMax(StringUtil.getInstance().getPercentageStr(max / 100));
		trv.setMin(StringUtil.getInstance().getPercentageStr(min / 100));
		trv.setAverage(StringUtil.getInstance().getPercentageStr(aver / 100));
		
		//起止时间
		trv.setFrom(_swordList.get(0).getPublishDate());
		// After the reversal, the first entry is the oldest date and the last entry the newest.
		trv.setTo(_swordList.get(swordList.size()-1).getPublishDate());
		
		//零收益率线
		if(min<0 && max>0)
		{
			// With max 12 and min -4, 1 - 4/16 = 0.75. When zero is not strictly inside the range,
			// -1 is passed instead.
			trv.setZeroProfitPositioRatio(1-(float)((0-min)/(max-min)));
		}else{
			trv.setZeroProfitPositioRatio(-1);
		}
		
		//插线
		trv.getTrends().clear();
		Trend t1 = new Trend();
		t1.setValues(values);
		trv.getTrends().add(t1);
		Trend t2 = new Trend();
		t2.setValues(values2);
		trv.getTrends().add(t2);
		trv.invalidate();
	}
}
