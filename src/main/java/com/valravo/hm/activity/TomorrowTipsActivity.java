/*
 * Shows the next-day operation tip and a price chart for one stock passed in the launch intent.
 * onCreate reads the Stock, builds a market-plus-code string, then starts two independent
 * requests. getTomorrowTips posts for the tip text and splits it into a summary, a buy/sell badge
 * and up to two conditions. showKline fetches chart data for the current klineType and hands it to
 * the embedded StockKLineFragment. The fragment calls back through setKlineType to reload the
 * chart and through onKlineGetTheLatestPrice to store the latest price on currentKlineStock, which
 * a later chart reply reads to tell a halted stock from bad data.
 */
package com.valravo.hm.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valravo.hm.R;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.fragment.StockKLineFragment;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.model.Stock;
import com.valravo.hm.model.StockKline;
import com.valravo.hm.model.TomorrowTip;
import com.valravo.hm.titlebar.BackTitleBar;
import com.valravo.hm.util.DateTimeUtil;
import com.valravo.hm.util.JSONUtil;
import com.valravo.hm.util.LogUtils;
import com.valravo.hm.util.StockUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TomorrowTipsActivity extends
		TitleBarActivity<BackTitleBar> implements StockKLineFragment.KlineTypeSetter {

    public static final String EXTRA_KEY_STOCK_CODE = "stock_code";
    public static final String EXTRA_KEY_STOCK_NAME = "stock_name";
    public static final String EXTRA_KEY_STOCK_MARKET = "stock_market";
    /**
     * onCreate reads the Stock from this extra and dereferences it at once, so a launch without it
     * fails there.
     */
    public static final String EXTRA_KEY_STOCK = "stock";

    @Bind(R.id.tvTomorrowStock)
	protected TextView tvTomorrowStock;
	
	@Bind(R.id.llTomorrowTips)
	protected View llTomorrowTips;
	@Bind(R.id.tvTomorrowTips)
	protected TextView tvTomorrowTips;
	@Bind(R.id.tvTomorrowStatus)
	protected TextView tvTomorrowStatus;
	@Bind(R.id.tvTomorrowCondition1)
	protected TextView tvTomorrowCondition1;
	@Bind(R.id.tvTomorrowCondition2)
	protected TextView tvTomorrowCondition2;
	@Bind(R.id.tvTomorrowConditionLabel1)
	protected TextView tvTomorrowConditionLabel1;
	@Bind(R.id.tvTomorrowConditionLabel2)
	protected TextView tvTomorrowConditionLabel2;
	
	/**
	 * Found in onCreate by the frKline id; it receives parsed chart data and reports type changes
	 * and prices back through this activity.
	 */
	protected StockKLineFragment mFragment;
	/**
	 * Stock whose chart was last requested; stays null until a showKline call gets past its
	 * empty-code and empty-name checks.
	 */
	protected Stock currentKlineStock;
	
	/**
	 * Chart frequency: "minute" selects the intraday endpoint, and any other value is inserted
	 * into the kline path.
	 */
	private String klineType = "minute";
	private Stock stock;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mFragment = (StockKLineFragment) getSupportFragmentManager().findFragmentById(R.id.frKline);
		
		mFragment.setSetter(this);
		
		// 获取相关参数
		stock = (Stock) this.getIntent().getSerializableExtra(EXTRA_KEY_STOCK);
		
		String stockName = stock.getStockName();
		String stockCode = stock.getStockCodeS();
		// A missing market is derived as showKline does, so the tips ask for the same code.
		String market = TextUtils.isEmpty(stock.getMarket()) ? StockUtil.getInstance().getStockMarket(stockCode, stockName) : stock.getMarket();
		String mc = market+stockCode;
		
		getTitleBar().setTitle(stockName + stockCode);
		
		getTomorrowTips(mc);
		
		showKline(stock);
	}
	
	private void getTomorrowTips(String mc){
		Map<String, String> params = new HashMap<String, String>();
		params.put("stockCode", mc);
		
		// In onFinish, a successful reply with a non-null list ends in the return below; every
		// other outcome hides the whole tips block.
		post(HttpConfig.URL_DIAG_STOCK, params, new CommonRequestListener() {
			
			@Override
			public void onFinish(BaseResponse response) {
				if(response.isSuccess()){
					List<TomorrowTip> tips = response.getList(TomorrowTip.class);
					
					if(tips != null){
						if(tips.isEmpty()){
							llTomorrowTips.setVisibility(View.GONE);
							
						}else{
							llTomorrowTips.setVisibility(View.VISIBLE);
							TomorrowTip tip = tips.get(0);
							// T is read as a yyyyMMdd digit string and reformatted with the
							// heading pattern, which puts month and day before the fixed label
							// text.
							String tipDate = DateTimeUtil.getInstance().formatDate(tip.getT() + "", "yyyyMMdd", "MM/dd日线操作提示");
							tvTomorrowStock.setText(tipDate);
							String tm = tip.getTM();
							if(TextUtils.isEmpty(tm)){
								hideTomorrowTips();
								
							}else{
							    tm = tm.trim();
							    
							    int buyIndex = tm.indexOf("买入");
							    int saleIndex = tm.indexOf("卖出");
							    
							    // A keyword only counts at an index above zero, and buy is checked
							    // first, so a text containing both shows as a buy. The summary
							    // stops two characters before the keyword: with "买入" at index 10
							    // it is characters 0 to 7. When neither keyword matches, the
							    // summary and badge keep their earlier text.
							    if(buyIndex > 0){
    								String buy = tm.substring(0, buyIndex-2);
    								tvTomorrowTips.setText(buy);
    								tvTomorrowStatus.setText("买入");
    								tvTomorrowStatus.setBackgroundResource(R.drawable.bg_btn_style_red_corner);
    								
    				            }else if(saleIndex > 0){
    								String sale = tm.substring(0, saleIndex-2);
    								tvTomorrowTips.setText(sale);
                                    tvTomorrowStatus.setText("卖出");
                                    tvTomorrowStatus.setBackgroundResource(R.drawable.bg_round_green);
    				            }
								
								int condi1Index = tm.indexOf("\n1.");
								int condi2Index = tm.indexOf("\n2.");
								
								// Each condition starts four characters past its \n1. or \n2.
								// marker, skipping the newline, digit, dot and one more character.
								// With one condition, the second line and its label are hidden and
								// the first keeps its current visibility. With two, condition 1
								// ends four characters before \n2. and all four views are shown.
								// Without \n1. all four are hidden.
								if(condi1Index>0 && condi2Index == -1){
								    String condi1String = tm.substring(condi1Index+4, tm.length());
								    tvTomorrowCondition1.setText(condi1String);
								    tvTomorrowCondition2.setVisibility(View.GONE);
								    tvTomorrowConditionLabel2.setVisibility(View.GONE);
								    
								}else if(condi1Index >0 && condi2Index >0){
								    String condi1String = tm.substring(condi1Index+4, condi2Index-4);
	                                tvTomorrowCondition1.setText(condi1String);
								    String condi2String = tm.substring(condi2Index+4, tm.length());
	                                tvTomorrowCondition2.setText(condi2String);
	                                showTomorrowTips();
								    
								}else{
								    hideTomorrowTips();
								}
							}
						}
						
						// Returning here skips the hide below, so a parsed reply leaves the block
						// as decided above.
						return;
					}
				}
				
				llTomorrowTips.setVisibility(View.GONE);
			}
			
		});
	}

	/**
	 * hideTomorrowTips and showTomorrowTips switch both conditions and their labels together;
	 * llTomorrowTips itself is not touched.
	 */
	private void hideTomorrowTips() {
		tvTomorrowCondition1.setVisibility(View.GONE);
		tvTomorrowCondition2.setVisibility(View.GONE);
		tvTomorrowConditionLabel1.setVisibility(View.GONE);
		tvTomorrowConditionLabel2.setVisibility(View.GONE);
	}

	private void showTomorrowTips() {
		tvTomorrowCondition1.setVisibility(View.VISIBLE);
		tvTomorrowCondition2.setVisibility(View.VISIBLE);
		tvTomorrowConditionLabel1.setVisibility(View.VISIBLE);
		tvTomorrowConditionLabel2.setVisibility(View.VISIBLE);
	}
	
	
    /**
     * Returns without a request, and without changing currentKlineStock, when the code or name is
     * empty. A derived market is written back to the Stock, so later calls reuse it.
     */
    private void showKline(final Stock stock) {
        if(TextUtils.isEmpty(stock.getStockCodeS())) return;
        if(TextUtils.isEmpty(stock.getStockName())) return;
        
        String market = stock.getMarket();
        if(TextUtils.isEmpty(market)){
            market = StockUtil.getInstance().getStockMarket(stock.getStockCodeS(), stock.getStockName());
            stock.setMarket(market);
        }
        
        currentKlineStock = stock;
        // The type is copied into a final local so the reply is parsed with the type it was
        // requested for, even if setKlineType changes klineType meanwhile.
        final String frequence = klineType;
        String mc = market + stock.getStockCodeS();
        String url;
        // A non-minute type gives MARKET_HOST + "kline/<type>?stock_code=" + mc, while "minute"
        // gives MARKET_HOST + "minute/" + mc.
        if(!TextUtils.equals("minute", frequence)){
            url = HttpConfig.MARKET_HOST + "kline/" + frequence + "?stock_code=" + mc;
            
        }else{
            url = HttpConfig.MARKET_HOST + "minute/" + mc;
        }
        
        LogUtils.d(this, url);
        
        // Both listeners call hideLoading, so the indicator clears on success and on failure.
        showLoading();
        
        //request data
        getHttpClient().getVolleySingleton().addToRequestQueue(
                new StringRequest(url, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        hideLoading();
                        
                        StockKline sk = JSONUtil.parseStockKline(response, frequence);
                        if(sk == null){
                            // A failed parse with a price of exactly zero is reported as a halt;
                            // otherwise it is reported as a server data error naming the stock and
                            // type.
                            if(stock.getNowPrice() == 0D){
                                showShortToast("【" + stock.getStockName() + "】已停牌！");
                            }else{
                                showShortToast("服务器数据异常:" + stock.getStockName() + "-" + frequence) ;
                            }
                            
                        }else{
                            //设置给图表处理
                            mFragment.setStockKline(sk);
                        }
                        
                    }
                    
                }, new Response.ErrorListener() {
        
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideLoading();
                        showShortToast("网络请求失败");
                    }
                    
                }));
    }

	@Override
	protected BackTitleBar bindTitleBar() {
		return new BackTitleBar(this);
	}

	/**
	 * The layout must contain frKline and every id bound by the view binder, or onCreate or
	 * binding fails.
	 */
	@Override
	protected int getContentViewId() {
		return R.layout.activity_tomorrow_tips;
	}

    /**
     * Stores the new type and re-requests the chart for the same stock with it.
     */
    @Override
    public void setKlineType(String klineType) {
       this.klineType = klineType;
       // currentKlineStock is null if the first showKline returned early; there is no chart to
       // switch then.
       if (currentKlineStock != null)
           showKline(currentKlineStock);
    }
    
    /**
     * Keeping the latest price on the stock lets a later failed chart parse tell a halted stock,
     * at price zero, from a data error.
     */
    @Override
    public void onKlineGetTheLatestPrice(double nowPrice, double increase) {
        if(currentKlineStock != null){
            currentKlineStock.setNowPrice(nowPrice);
            currentKlineStock.setIncrease(increase);
        }
    }
}
