/*
 * Hosts three pages in a view pager and loads their data over HTTP once the layout is bound. init
 * builds the pages first and then requests the product ID list. When that list arrives, it is
 * stored in shared static state and four loads start; each uses the first ID and pushes its result
 * into the pages. onPagerChanged keeps the tab labels and the pager in step: it recolours the
 * labels, records the position on the hosting MainActivity and posts a MainSlideEvent carrying
 * this fragment's index and the page position.
 */
package com.valravo.hm.fragment;

import android.content.res.Configuration;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.valravo.hm.R;
import com.valravo.hm.activity.BaseActivity;
import com.valravo.hm.activity.MainActivity;
import com.valravo.hm.adapter.ViewPagerAdapter;
import com.valravo.hm.common.ShareData;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.model.MainSlideEvent;
import com.valravo.hm.model.SwordInfoData;
import com.valravo.hm.model.SwordPositionData;
import com.valravo.hm.model.SwordProfitData;
import com.valravo.hm.pager.BaiWanShiPanPagerII;
import com.valravo.hm.pager.OperatingRecordPagerII;
import com.valravo.hm.pager.PagerLoader;
import com.valravo.hm.pager.YulanPager;
import com.valravo.hm.util.LogUtils;
import com.valravo.hm.widget.MyViewPage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class YuJianFragment extends BaseFragment<BaseActivity> implements MainActivity.Slidably{
	/**
	 * Identifies this fragment in MainSlideEvent posts; ZhiKuFragment uses 1.
	 */
	public static final int INDEX = 2;
	private final String TAG = "yujian";
	
	/**
	 * Filled by the view binder and set back to null on unbind.
	 */
	@Bind(R.id.mvpYujian) MyViewPage mvpYuJian;
	/**
	 * Order matters: when the pager shows position i, onPagerChanged highlights tvs.get(i).
	 */
	@Bind({R.id.tvYuJianYuLan, R.id.tvBaiWanShiPan, R.id.tvOperatingRecod,}) List<TextView> tvs;
	public YulanPager yulanPager;//传说神剑
	public BaiWanShiPanPagerII baiWanShiPanPager;//百万冠军实盘
	public OperatingRecordPagerII operatingRecordPager;//操作历史记录
	
	@Override
	protected int getLayoutId() {
		return R.layout.yujian_fragment;
	}
	
	@Override
	protected void init() {
		// The pages must exist before getDatas runs, because the HTTP callbacks call into
		// yulanPager, baiWanShiPanPager and operatingRecordPager.
		initYujianViewPager();
		getDatas();
	}
	
	private void getDatas() {
		getProductID();
	}
	
	/**
	 * Posts with no parameters. On success it stores the returned JSON array of IDs and then
	 * starts the dependent loads; on failure it only logs, and nothing else loads.
	 */
	private void getProductID() {
		((BaseActivity) getActivity()).getHttpClient().post(HttpConfig.GET_YUJIAN_PRODUCTID, null, new CommonRequestListener() {
			@Override
			public void onFinish(BaseResponse response) {
				if(response.isSuccess()){
					System.out.println("getProductID ok!" + response.getData());
					//保存产品ID数据
					saveProductID(response.getData());
					//开始访问后台
					getNonidDatas();
				}else{
					System.out.println("getProductID failed!");
				}
			}
		});
	}
	
	protected void getNonidDatas() {
		//防止没拿到数据成孤儿数据
		if(!ShareData.YUJIAN_PRODUCTIDS.isEmpty()){
			// All four loads read element 0, so the emptiness check prevents an index error when
			// the server returns an empty array.
			getInfoData();
			getProfitData();
			getPositionData();
			getOperatingRecordData();
		}
	}

	/**
	 * Replaces the shared ID list with the strings in dataJson; for example, a two-string array
	 * yields a list of size two. A payload that is not a JSON array throws in the constructor
	 * before clear(), so the earlier IDs stay.
	 */
	protected void saveProductID(String dataJson) {
		try{
			JSONArray array = new JSONArray(dataJson);
			ShareData.YUJIAN_PRODUCTIDS.clear();
			for(int i = 0;i< array.length();i++){
				//存入Productid
				ShareData.YUJIAN_PRODUCTIDS.add(array.getString(i));
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches info for the first product ID and hands the parsed SwordInfoData to yulanPager; a
	 * failure is only logged.
	 */
	private void getInfoData() {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("productId", ShareData.YUJIAN_PRODUCTIDS.get(0));
		((BaseActivity) getActivity()).getHttpClient().post(HttpConfig.GET_YUJIAN_INFO, param, new CommonRequestListener() {
			@Override
			public void onFinish(BaseResponse response) {
				if(response.isSuccess()){
					System.out.println("getInfoData ok!" + response.getData());
					SwordInfoData data = response.getObj(SwordInfoData.class);
					System.out.println("parse json ok!" + "SwordInfoData=" + data);
					yulanPager.onInfoDataGot(data);
				}else{
					System.out.println("getInfoData failed!");
				}
			}
		});
	}

	/**
	 * Same request shape as getInfoData, but a failed response is dropped without logging.
	 */
	private void getProfitData() {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("productId", ShareData.YUJIAN_PRODUCTIDS.get(0));
		((BaseActivity) getActivity()).getHttpClient().post(HttpConfig.GET_YUJIAN_PROFITS, param, new CommonRequestListener() {
			@Override
			public void onFinish(BaseResponse response) {
				if(response.isSuccess()){
					SwordProfitData data = response.getObj(SwordProfitData.class);
					yulanPager.onProfitDataGot(data);
				}
			}
		});
	}
	
	//只获取productId[0]的数据
	private void getPositionData() {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("productId", ShareData.YUJIAN_PRODUCTIDS.get(0));
		// The loading indicator is shown only in landscape, while hideLoading runs in the callback
		// whatever the orientation.
		Configuration configuration = getResources().getConfiguration(); //获取设置的配置信息
		int ori = configuration.orientation;									//获取屏幕方向
		//如果是横屏状态，才显示正在加载数据
		if(ori == Configuration.ORIENTATION_LANDSCAPE)
		{
			((BaseActivity) getActivity()).showLoading();
		}
		((BaseActivity) getActivity()).getHttpClient().post(HttpConfig.GET_YUJIAN_POSITIONS, param, new CommonRequestListener() {
			@Override
			public void onFinish(BaseResponse response) {
				//隐藏加载提示
				((BaseActivity) getActivity()).hideLoading();
				//持仓记录线
				List<SwordPositionData> data = response.getList(SwordPositionData.class);
				// The list goes to both pages whenever it parses, even when isSuccess is false.
				if(data != null)
				{
					yulanPager.onPositionDataGot(data);
					baiWanShiPanPager.onPositionDataGot(data);
				}
				
				// The bought flag becomes true on success and false on id 302. Any other failure
				// leaves the previous value, and checkIfSwordBought runs in all three cases.
				if(response.isSuccess()){
					//如果购有购买,则刷新并标记
					ShareData.SWORD_BOUGHT = true;
				}else if (response.getId() == 302) {
					//如果已经过期,则刷新并标记
					ShareData.SWORD_BOUGHT = false;
				}
				baiWanShiPanPager.checkIfSwordBought();
			}
		});
	}
	
	private void getOperatingRecordData() {
		//由于声明方式的特殊性，我保证operatingRecordPagerII实例化完毕后，才会调此来更新数据
		operatingRecordPager.onInit();
	}
	
	/**
	 * Lists the pages in the same order the labels are bound, so adapter position equals label
	 * index.
	 */
	private void initYujianViewPager() {
		yulanPager = new YulanPager(mActivity);
		baiWanShiPanPager = new BaiWanShiPanPagerII(mActivity);
		operatingRecordPager = new OperatingRecordPagerII(mActivity);
		List<PagerLoader<BaseActivity>> pagers = new ArrayList<PagerLoader<BaseActivity>>();
		pagers.add(yulanPager);
		pagers.add(baiWanShiPanPager);
		pagers.add(operatingRecordPager);
		mvpYuJian.setAdapter(new ViewPagerAdapter(pagers));
		mvpYuJian.setCurrentItem(0);
	}
	
	@OnClick(R.id.tvYuJianYuLan)
	public void onYuJianYuLanClick() {
		// Relies on YulanPager.INDEX matching that page's position in the adapter list.
		mvpYuJian.setCurrentItem(YulanPager.INDEX);
	}
	
	@OnClick(R.id.tvBaiWanShiPan)
	public void onBaiWanShiPanClick() {
		mvpYuJian.setCurrentItem(BaiWanShiPanPagerII.INDEX);
	}
	
	@OnClick(R.id.tvOperatingRecod)
	public void onOperatingRecodClick() {
		mvpYuJian.setCurrentItem(OperatingRecordPagerII.INDEX);
	}
	
	/**
	 * Runs on every page selection, whether from a swipe or a label click. It paints every label
	 * black and then the selected one red, so exactly one label is highlighted. The position must
	 * be below tvs.size(), which holds while the adapter has three pages.
	 */
	@OnPageChange(R.id.mvpYujian)
	public void onPagerChanged(int position) {
		LogUtils.d("yujian", "yujianonPageChage");
		//首页切换后调用
		((MainActivity)getActivity()).swordPagePosition = position;
		for (TextView tv : tvs) {
			tv.setTextColor(getResources().getColor(R.color.black));
		}
		tvs.get(position).setTextColor(getResources().getColor(R.color.red));
		this.curIndex = position;
		//将子fragment的当前curIndex发送给mainActivity
		EventBus.getDefault().post(new MainSlideEvent(YuJianFragment.INDEX, position));
	}
	
	/**
	 * Last selected page position, 0 until the first page change; exposed through
	 * MainActivity.Slidably.
	 */
	private int curIndex = 0;
	@Override
	public int getCurIndex() {
		return curIndex;
	}
}
