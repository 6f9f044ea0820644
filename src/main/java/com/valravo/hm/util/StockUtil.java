/*
 * Stock helpers sit behind a lazily created single instance whose constructor builds four preset
 * index Stock objects. Code prefixes are mapped to the market strings "0", "1" or "2". Where a
 * prefix alone does not settle it, the INDEX_KEYWORDS substring test tells index names from
 * shares. isLeagalGameStock reuses those prefix and keyword checks to decide game eligibility, and
 * addOptional posts a watchlist request through the calling activity's HTTP client.
 */
package com.valravo.hm.util;

import com.valravo.hm.activity.BaseActivity;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.model.Stock;
import com.valravo.hm.model.SwordPositionData;

import java.util.HashMap;

public class StockUtil {

	private static StockUtil instance = null;

	private StockUtil() {
		initTheIndexes();
	}

	/**
	 * Creates the instance on the first call and returns that same object afterwards, so the index
	 * fields are built only once.
	 */
	public static StockUtil getInstance() {
		if (instance == null) {
			instance = new StockUtil();
		}

		return instance;
	}

	/**
	 * Entries are matched as plain substrings of a name, so short digit entries such as "50" or
	 * "300" flag any name that contains those digits.
	 */
	public static final String[] INDEX_KEYWORDS = new String[] { "指数", "全指",
			"综指", "上证", "深证", "中小", "创业 ", "综合", "大盘", "中盘", "小盘", "债", "基金",
			"30", "50", "80", "100", "180", "300", "380", "500", "国企",
			"央企", "民企", "地企", "等权", "基本", "成长", "价值", "基本", "红利", "可选",
			"全R", "周期", "流通", "分层", "主题", "细分", "行业", "消费", "内地", "两岸三地" };

	// 上证指数
	public Stock INDEX_SHANGHAI;
	// 深圳成指
	public Stock INDEX_SHENZNEH;
	// 中小板指
	public Stock INDEX_ZHONGXIAO;
	// 创业板指
	public Stock INDEX_CHUANGYE;

	/**
	 * 添加到自选股
	 * 
	 * @param context
	 * @param spd
	 */
	public void addOptional(final BaseActivity context, final SwordPositionData spd) {
		// The price becomes text by string concatenation and is sent with the code as request
		// parameters. spd is marked MY_STOCK only when the server reports success, and the server
		// message is toasted in both cases.
		String code = spd.getCode();
		String currentPrice = spd.getCurrent_price() + "";
		final String name = spd.getName();
		
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("stockCode", code);// 股票代码
		param.put("currPrice", currentPrice);// 现价
		context.getHttpClient().post(HttpConfig.ADD_OPTIONAL, param,
				new CommonRequestListener() {
					@Override
					public void onFinish(BaseResponse response) {
						if (response.isSuccess()) {
							ToastUtils.show(context, "添加【" + name + "】" + response.getMsg());
							spd.setIsOptional(SwordPositionData.MY_STOCK);
						} else {
							ToastUtils.show(context, response.getMsg());
						}
					}
				});

	}

	/**
	 * Market strings here are fixed values and are not derived through getStockMarket.
	 */
	private void initTheIndexes() {
		INDEX_SHANGHAI = new Stock();
		INDEX_SHANGHAI.setMarket("0");
		INDEX_SHANGHAI.setStockCodeS("000001");
		INDEX_SHANGHAI.setStockName("上证指数");
		INDEX_SHANGHAI.setAbbreviate("SZZS");
		INDEX_SHENZNEH = new Stock();
		INDEX_SHENZNEH.setMarket("1");
		INDEX_SHENZNEH.setStockCodeS("399001");
		INDEX_SHENZNEH.setStockName("深证成指");
		INDEX_SHENZNEH.setAbbreviate("SZCZ");
		INDEX_ZHONGXIAO = new Stock();
		INDEX_ZHONGXIAO.setMarket("1");
		INDEX_ZHONGXIAO.setStockCodeS("399005");
		INDEX_ZHONGXIAO.setStockName("中小板指");
		INDEX_ZHONGXIAO.setAbbreviate("ZXBZ");
		INDEX_CHUANGYE = new Stock();
		INDEX_CHUANGYE.setMarket("1");
		INDEX_CHUANGYE.setStockCodeS("399006");
		INDEX_CHUANGYE.setStockName("创业板指");
		INDEX_CHUANGYE.setAbbreviate("CYBZ");
	}

	/**
	 * 根据名称判断是否含有指数关键字
	 * 
	 * @param stockName
	 * @return
	 */
	public boolean hasIndexKeyword(String stockName) {
		boolean is_index = false;

		for (int i = 0; i < INDEX_KEYWORDS.length;i++) {
			if (stockName.contains(INDEX_KEYWORDS[i])) {
				is_index = true;
				break;
			}
		}

		return is_index;

	}

	/**
	 * 根据代码和名字获取股票市场
	 * 
	 * @param stockCode
	 * @param stockName
	 * @return
	 */
	public String getStockMarket(String stockCode, String stockName) {
		// The "300" and "002" tests come before the broader "00" test, so 002xxx codes give "1"
		// without a name check. Only the remaining "00" codes consult the keywords: "000001" named
		// "上证指数" contains "上证" and yields "0", while a name with no keyword yields "1". Codes
		// matching no prefix yield "2", whether or not the name contains "板块".
		String market = "2";
		// 沪市A股以60开头
		if (stockCode.startsWith("60")) {
			market = "0";
		} else if (stockCode.startsWith("300")) {
			market = "1";
		} else if (stockCode.startsWith("002")) {
			market = "1";
		} else if (stockCode.startsWith("00")) {
			if (hasIndexKeyword(stockName)) {
				market = "0";
			} else {
				market = "1";
			}
		} else if (stockName.contains("板块")) {
			market = "2";
		} else {
			market = "2";
		}
		return market;
	}

	/**
	 * 根据代码获取股票市场
	 * 
	 * @param stockCode
	 * @return
	 */
	public String getASingleStockMarket(String stockCode) {
		// This decides from the code alone. Every "000" code, index or not, yields "1", so
		// "000001" gives "1" here but "0" from getStockMarket when paired with an index name.
		// Codes such as "001…" fall through to "2".
		String market = "2";
		// 沪市A股以60开头
		if (stockCode.startsWith("60")) {
			market = "0";
		} else if (stockCode.startsWith("300")) {
			market = "1";
		} else if (stockCode.startsWith("002")) {
			market = "1";
		} else if (stockCode.startsWith("000")) {
			market = "1";
		} else {
			market = "2";
		}
		return market;
	}

	/**
	 * 匹配股票
	 * 
	 * @param stock_code
	 * @param type
	 * @return
	 */
	public String mateStock(String stock_code, String type) {
		// Only the first character counts, and stock_code must be non-empty or substring throws.
		// Types "3" and "1" map a leading "6" oppositely: "600000" gives "1" under type "3" but
		// "0" under type "1".
		String temp = stock_code.substring(0, 1);
		String market = "0";// 市场代码
		// An unknown type keeps market "0".
		if ("3".equals(type)) {
			if (temp.equals("6") || temp.equals("3")) {
				market = "1";
			} else {
				market = "0";
			}
		} else if ("1".equals(type)) {
			if (temp.equals("6")) {
				market = "0";
			} else {
				market = "1";
			}
		} else if ("2".equals(type)) {
			market = "2";
		}
		return market;
	}

	/**
	 * 获取7位数的股票代码
	 * 
	 * @param code
	 * @return
	 */
	public String getFullLengthStockCode(String code) {
		// Left-pads with zeros to seven characters, so "600000" becomes "0600000". Codes of seven
		// or more characters come back unchanged because the pad count is zero or negative.
		String targetCode = code;
		int amountOfZero = 7 - code.length();
		for (int i = 0; i < amountOfZero; i++) {
			targetCode = "0" + targetCode;
		}
		return targetCode;
	}

	/**
	 * 根据指数名称获取指数的缩写
	 * 
	 * @param name
	 * @return
	 */
	public String getIndexAbbreviation(String name) {
		return null;
	}

	/**
	 * 判断是否可参加游戏
	 * 
	 * @param stock
	 * @return
	 */
	public boolean isLeagalGameStock(Stock stock) {
		// Only the last six characters are kept, so a padded seven-digit code is tested in its
		// six-digit form. "000" codes pass unless the name holds an index keyword, and "300" codes
		// pass unless they start with "3008" or "3009". For example, "300750" passes and "300800"
		// does not.
		boolean is_leagal = true;
		String standard_code = stock.getStockCodeS();
		if (standard_code.length() > 6) {
			standard_code = standard_code.substring(standard_code.length() - 6);
		}
		if (standard_code.startsWith("60")) {
			// 如果是沪市A股则可操作
			is_leagal = true;
		} else if (standard_code.startsWith("000")) {
			// 如果是指数则不可操作
			if (hasIndexKeyword(stock.getStockName())) {
				is_leagal = false;
			}
		} else if (standard_code.startsWith("300")) {
			// 以3008或3009开头的则不可操作
			if (standard_code.startsWith("3008")
					|| standard_code.startsWith("3009")) {
				is_leagal = false;
			}
		} else if (standard_code.startsWith("002")) {
			// 如果是中小板股票则可操作
			is_leagal = true;
		} else {
			// 如果不是以上股票则不可操作
			is_leagal = false;
		}
		return is_leagal;
	}
}
