/*
 * Converts server JSON text into app models. The generic helpers wrap one shared Gson instance for
 * plain objects, lists and paged results, and hand-written org.json parsers read the compact stock
 * feeds and the K-line feed. parseStockKline strips the wrapping characters and backslashes and
 * fills a StockKline. For non-minute data it passes the candle array to setCandleArgs, which keeps
 * the last 65 candles, pads short series and collects the entries just before them.
 * setLeveledCandleAverVolumnPrice then computes 5-, 10- and 20-candle averages of close and volume
 * for each candle. The type helper builds the parameterized types the Gson list and page parsers
 * need.
 */
package com.valravo.hm.util;

import android.text.TextUtils;
import android.util.Log;

import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.model.Candle;
import com.valravo.hm.model.PageModel;
import com.valravo.hm.model.Stock;
import com.valravo.hm.model.StockKline;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json转换类
 * 
 */
public class JSONUtil {

	public static final String TAG = JSONUtil.class.getSimpleName();

	/**
	 * One Gson is built once and shared by every parse; Gson instances keep no per-call state and
	 * may be used from several threads.
	 */
	private static Gson gson = new GsonBuilder().create();

	public static Gson getGson() {
		return gson;
	}

	public static <T> T fromJson(String json, Class<T> clz) {
		return gson.fromJson(json, clz);
	}

	public static <T> T fromJson(String json, Type type) {
		return gson.fromJson(json, type);
	}

	/**
	 * Returns null for null or empty input and for any exception while parsing, so callers see
	 * either a parsed object or null.
	 */
	public static <T> T getObj(String data, Class<T> clz) {

		T obj = null;

		if (!TextUtils.isEmpty(data)) {

			try {
				obj = fromJson(data, clz);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, "Json解析错误!!!!!!!!!!!!");
			}

		}

		return obj;
	}

	public static <T> List<T> getList(String data, Class<T> clz) {

		List<T> list = null;

		if (!TextUtils.isEmpty(data)) {

			try {
				list = new ArrayList<T>();

				// Builds List<clz> so Gson creates elements of the requested class; with the raw
				// List type the elements would come back as Gson's own maps.
				@SuppressWarnings("unchecked")
				Type type = type(List.class, clz);
				list = JSONUtil.<List<T>> fromJson(data, type);
			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.e(TAG, "Json解析错误!!!!!!!!!!!!");
				// Any failure yields null, not the empty list made at the start of the try.
				list = null;
			}

		}

		return list;
	}

	public static <T> PageModel<T> getPageModel(String data, Class<T> clz) {

		PageModel<T> pageModel = null;

		if (!TextUtils.isEmpty(data)) {

			try {
				pageModel = new PageModel<T>();

				// Same approach with PageModel<clz>, so Gson fills the type parameter with clz.
				@SuppressWarnings("unchecked")
				Type type = type(PageModel.class, clz);
				pageModel = JSONUtil.<PageModel<T>> fromJson(data, type);
			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.e(TAG, "Json解析错误!!!!!!!!!!!!");
				pageModel = null;
			}

		}

		return pageModel;
	}

	/**
	 * {"DS":[{"C":"600454","F":"10.0","N":"股票名称太长","P":"10.00"},{"C":"600454","F":"10.0","N":"股票名称太长",
	 * "P":"10.00"},{"C":"600454","F":"10.0","N":"股票名称太长","P":"10.00"}]}
	 */
	public static List<Stock> parseOrderedIndexStocks(String result) {

		// Expects a "DS" array of entries with code C, name N, price P and change F; quoted
		// numbers are accepted because getDouble converts numeric text. Any JSONException,
		// including a missing key in one entry, discards the whole list and returns null.
		List<Stock> stocks = null;

		try {

			stocks = new ArrayList<Stock>();
			JSONObject jsonObj = new JSONObject(result);
			JSONArray jsonArr = jsonObj.getJSONArray("DS");

			for (int i = 0; i < jsonArr.length(); i++) {

				Stock stock = new Stock();
				JSONObject stockJsonObj = jsonArr.getJSONObject(i);
				stock.setStockCodeS(stockJsonObj.getString("C"));
				stock.setStockName(stockJsonObj.getString("N"));
				stock.setNowPrice(stockJsonObj.getDouble("P"));
				stock.setIncrease(stockJsonObj.getDouble("F"));
				// 设置市场
				stock.setMarket(StockUtil.getInstance().getASingleStockMarket(
						stockJsonObj.getString("C")));
				stocks.add(stock);
			}

		} catch (JSONException e) {
			LogUtils.e("Kline", "解析涨跌幅排序数据出现异常:e=" + e);
			e.printStackTrace();
			stocks = null;
		}

		return stocks;
	}

	// "F"="0.0795" "C"="000001" "H"="8.66" "L"="8.46" "LB"="0.84"
	// "N"="平安银行" "P"="8.60" "SYL"="12.8875"
	public static Stock parseStockBasic(String str) {
		// Drops the first and last character and then every backslash, turning a quoted, escaped
		// JSON string into plain JSON; a backslash inside a value is removed too. A string shorter
		// than two characters throws StringIndexOutOfBoundsException, which is not caught here.
		String result = str.substring(1, str.length() - 1);
		result = result.replaceAll("\\\\", "");
		Stock stock = new Stock();
		JSONObject obj;
		// A JSONException only prints its trace, so the returned Stock keeps the fields set before
		// the first missing or non-numeric key; the result is never null.
		try {
			obj = new JSONObject(result);
			stock.setNowPrice(obj.getDouble("P"));
			stock.setIncrease(obj.getDouble("F"));
			stock.setStockCodeS(obj.getString("C"));
			stock.setStockName(obj.getString("N"));
			stock.setHigh(obj.getDouble("H"));
			stock.setLow(obj.getDouble("L"));
			stock.setLb(obj.getDouble("LB"));
			stock.setSyl(obj.getDouble("SYL"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return stock;
	}

	/**
	 * 
	 * @param str
	 *            ：K线的json数据，首尾各带一个多余字符
	 * @param klineType
	 *            ：如果为minute或者Minute时，是分时K线，否则为其它K线
	 * @return 解析失败时返回null
	 * 
	 */
	public static StockKline parseStockKline(String str, String klineType) {
		String result = str.substring(1, str.length() - 1);
		result = result.replaceAll("\\\\", "");
		StockKline sk = new StockKline();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(result);
			sk.setPrice(jsonObject.getDouble("price"));
			sk.setVolumn(jsonObject.getLong("volume"));
			sk.setRise(jsonObject.getDouble("rise"));
			sk.setLatestDate(jsonObject.getString("latestDate"));
			sk.setMarket(jsonObject.getString("market"));

			sk.setPreClose(jsonObject.getDouble("preClose"));
			sk.setFrequence(jsonObject.getString("frequence"));

			sk.setCaption(jsonObject.getString("caption"));
			// Codes of six or more characters, such as "600454", are kept unchanged; shorter ones
			// go through getFullLengthStockCode.
			if (jsonObject.getString("stockCode").length() < 6)
				sk.setStockCode(StockUtil.getInstance().getFullLengthStockCode(
						jsonObject.getString("stockCode")));
			else
				sk.setStockCode(jsonObject.getString("stockCode"));

			JSONObject datasetObj = jsonObject.getJSONObject("dataset");
			sk.setLName(datasetObj.getString("LName"));

			JSONArray jsonArray = datasetObj.getJSONArray("set");
			ArrayList<Candle> candles = new ArrayList<Candle>();
			ArrayList<Candle> extraCandles = new ArrayList<Candle>();
			System.out.println("jsonArray.length()=" + jsonArray.length());

			// 如果是分时图，则candles的长度就是jsonArray的长度，而且只需要
			// date和value即可。。
			if (klineType.equals("minute") || klineType.equals("Minute")) {

				// Minute data takes its count from INUM in the feed and keeps every point with
				// only date and value set; no averages are computed for it.
				sk.setINUM(datasetObj.getInt("INUM"));
				for (int i = 0; i < jsonArray.length(); i++) {
					Candle candle = new Candle();
					candle.setMinute(true);
					candle.setDate(jsonArray.getJSONObject(i).getString("date"));
					candle.setValue(jsonArray.getJSONObject(i).getString(
							"value"));
					candles.add(candle);
				}
			} else {
				// Other K-line types always hold exactly 65 candles after setCandleArgs, so INUM
				// is fixed to match.
				sk.setINUM(65);
				if (jsonArray.length() >= 65)
					setCandleArgs(jsonArray, candles, extraCandles, true);
				else
					setCandleArgs(jsonArray, candles, extraCandles, false);
			}
			// extraCandles serves only the averages and is dropped here.
			sk.setCandles(candles);

		} catch (JSONException e) {
			e.printStackTrace();
			// Only JSONException yields null; other runtime exceptions reach the caller.
			return null;
		}
		return sk;
	}

	// candles长度为65，存放着每根Candle线，以及它的5，10，20平均成交量。
	// extraCandles存放candles之前的K线，用于计算平均值，不存在的项为null。
	private static void setCandleArgs(JSONArray jsonArray,
			ArrayList<Candle> candles, ArrayList<Candle> extraCandles,
			boolean jsonArrayIsBiggerThan65) throws JSONException {

		// With n entries and n >= 65 the last 65 are kept, e.g. n = 100 gives startPosition 35 and
		// candles from indices 35 to 99.
		int startPosition = 0; // 开始计算平均成交量的起始位置。
		if (jsonArrayIsBiggerThan65)
			startPosition = jsonArray.length() - 65;

		for (int i = startPosition; i < jsonArray.length(); i++) {
			Candle candle = new Candle();
			candle.setDate(jsonArray.getJSONObject(i).getString("date"));
			candle.setValue(jsonArray.getJSONObject(i).getString("value"));
			candles.add(candle);
		}

		// 在末尾补足不足65个K线的数目。
		if (!jsonArrayIsBiggerThan65) {
			// Padding goes after the real candles, e.g. n = 40 adds 25 placeholders with date "0",
			// zero values and -1 averages, filling indices 40 to 64.
			for (int i = 1; i <= 65 - jsonArray.length(); i++) {
				Candle candle = new Candle();
				candle.setDate("0");
				candle.setValue("0,0,0,0,0,0,0");
				candle.setAverPriceLevelI(-1);
				candle.setAverPriceLevelII(-1);
				candle.setAverPriceLevelIII(-1);
				candle.setAverVolumnLevelI(-1);
				candle.setAverVolumnLevelII(-1);
				candle.setAverVolumnLevelIII(-1);
				candles.add(candle);
			}
		}

		// extraCandles[m] holds JSON entry startPosition-1-m, walking back to index endPosition+1.
		// With n = 100 that is entries 34 down to 16, 19 in all, enough for a 20-candle window
		// starting at candles[0]. With n = 40, endPosition is -45 and all 44 entries are null.
		int endPosition = jsonArray.length() - 65 - 20;
		for (int j = startPosition - 1; j > endPosition; j--) {
			if (j >= 0) {
				Candle candle = new Candle();
				candle.setDate(jsonArray.getJSONObject(j).getString("date"));
				candle.setValue(jsonArray.getJSONObject(j).getString("value"));
				extraCandles.add(candle);
			} else {
				// A null marks a position before the start of the data; any window that reaches it
				// gets -1 averages.
				extraCandles.add(null);
			}
		}

		// Each candle's averages depend only on the raw values, so the loop order does not change
		// results; the padded candles are recomputed here too.
		for (int k = candles.size() - 1; k >= 0; k--) {
			Candle candle = candles.get(k);
			setLeveledCandleAverVolumnPrice(candle, candles, extraCandles, k, 5);
			setLeveledCandleAverVolumnPrice(candle, candles, extraCandles, k,
					10);
			setLeveledCandleAverVolumnPrice(candle, candles, extraCandles, k,
					20);
		}

	}

	// candle是传进来的等待设置的K线。。
	// 注意candle是一个和actulArrPosition无关的形参。
	private static void setLeveledCandleAverVolumnPrice(Candle candle,
			ArrayList<Candle> candles, ArrayList<Candle> extraCandles,
			int actulArrPosition, int level) {

		double totalVolume = 0;
		double totalPrice = 0;
		// Sums the level candles ending at actulArrPosition, continuing through negative indices
		// into extraCandles at index |k|-1. For position 2 and level 5 it reads candles 2, 1 and
		// 0, then extraCandles[0] and [1].
		for (int k = actulArrPosition; k > actulArrPosition - level; k--) {

			if (k >= 0) {
				// A close of zero or below, like a null extra, stops the sum and sets -1 as a
				// marker.
				if (!(candles.get(k).getClose() > 0)) {
					totalVolume = -1;
					totalPrice = -1;
					break;
				}

				totalVolume += candles.get(k).getVolumn();
				totalPrice += candles.get(k).getClose();
			} else {
				if (extraCandles.get(Math.abs(k) - 1) == null) {
					totalVolume = -1;
					totalPrice = -1;
					break;
				}
				totalVolume += extraCandles.get(Math.abs(k) - 1)
						.getVolumn();
				totalPrice += extraCandles.get(Math.abs(k) - 1)
						.getClose();
			}
		}
		// Closes that are summed are all positive, so a negative total can only be the -1 marker.
		// Levels other than 5, 10 and 20 set nothing.
		if (totalPrice < 0) {

			if (level == 5) {
				candle.setAverPriceLevelI(-1);
				candle.setAverVolumnLevelI(-1);
			} else if (level == 10) {
				candle.setAverPriceLevelII(-1);
				candle.setAverVolumnLevelII(-1);
			} else if (level == 20) {
				candle.setAverPriceLevelIII(-1);
				candle.setAverVolumnLevelIII(-1);
			}

		} else if (level == 5) {
			// e.g. closes 10, 11, 12, 13 and 14 at level 5 give averPriceLevelI 12.
			candle.setAverPriceLevelI(totalPrice / level);
			candle.setAverVolumnLevelI(totalVolume / level);

		} else if (level == 10) {
			candle.setAverPriceLevelII(totalPrice / level);
			candle.setAverVolumnLevelII(totalVolume / level);

		} else if (level == 20) {
			candle.setAverPriceLevelIII(totalPrice / level);
			candle.setAverVolumnLevelIII(totalVolume / level);

		}
	}

	/**
	 * 通用json解析方法
	 */
	public static BaseResponse parseJson(String result) {
		// On a JSONException the fields already read stay set and the rest keep 0 or null, so a
		// BaseResponse is always returned; e.g. a reply without "data" still carries id and msg.
		int id = 0;
		String msg = null;
		String data = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(result);
			id = jsonObject.getInt("id");
			msg = jsonObject.getString("msg");
			// Android's getString also returns a nested object or array as its JSON text, so data
			// can be parsed again by the Gson helpers.
			data = jsonObject.getString("data");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		BaseResponse response = new BaseResponse();
		response.setStatus(id);
		response.setMsg(msg);
		response.setData(data);

		return response;
	}

	/**
	 * 构造带泛型参数的类型，供Gson解析使用
	 */
	public static ParameterizedType type(final Class raw, final Type... args) {
		// The returned type answers only its raw type, its arguments and a null owner, which is
		// what Gson reads; e.g. type(List.class, Stock.class) describes List<Stock>.
		return new ParameterizedType() {
			@Override
			public Type getRawType() {
				return raw;
			}

			@Override
			public Type[] getActualTypeArguments() {
				return args;
			}

			@Override
			public Type getOwnerType() {
				return null;
			}
		};

	}

}
