/*
 * String helpers cover display formatting of numbers, percentages and times, full-width to
 * half-width conversion, and GET URL assembly from maps or name/value lists. There are also small
 * parsers for captions, SMS codes and escaped JSON, and an image URL check that can prefix
 * HttpConfig.HOST. Instance methods are reached through a lazily created single instance, while
 * the static ones need none. No method keeps state between calls.
 */
package com.valravo.hm.util;

import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.valravo.hm.MyAPP;
import com.valravo.hm.R;
import com.valravo.hm.config.HttpConfig;

import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;

/**一些关于String的处理
 *
 */
public class StringUtil{

    private static StringUtil instance;


    public static StringUtil getInstance() {
        if (instance == null) {
            instance = new StringUtil();
        }
        return instance;
    }



    /**获取竖式显示的字符串
     * @param string
     * @return
     */
    public String getVerticalText(String string){
        // One element a character, with no leading empty element on any runtime.
        char[] chars = string.toCharArray();
        System.out.println("chars.length="+chars.length);
        String result = "";
        // A newline goes between characters but not after the last one, so "abc" becomes "a\nb\nc"
        // and an empty string gives an empty result.
        for (int i = 0; i < chars.length; i++) {
            result += chars[i];
            if(i!=(chars.length-1)){//除了最后一个字符，都加上一个换行
                result += "\n" ;
            }
        }
        System.out.println("result="+result);
        return result;
    }


    /**获取小数点后N位的字符串（四舍五入）
     * @param value 待转换数字
     * @param scale 需要保留的小数点后位数
     * @return 字符串形式的数
     */
    public String getScaledString(double value,int scale){
        // Builds a pattern such as "%.2f", so 3.14159 with scale 2 gives "3.14". Formatter rounds
        // half-up and uses the default locale's decimal separator.
        return String.format("%."+scale+"f", value);
    }



    /**根据长度在前面补0
     * @param value
     * @param length
     * @return
     */
    public String getScaledIntStr(int value,int length){
        String result;
        String temp = ""+value;
        // Pads on the left with zeros up to the requested length, so 7 with length 3 gives "007".
        // Values already that long or longer are returned as they are.
        int current_length = temp.length();
        if(current_length>=length){
            result = ""+value;
        }else{
            result = ""+value;
            for (int i = 0; i < length-current_length; i++) {
                result = "0"+result;
            }
        }
        return result;
    }




    /**
     * 全角字符转换成半角字符
     * @param input
     * @return
     */
    public static  String  ToDBC(String   input)   {  
            // The ideographic space 12288 becomes an ASCII space. Full-width forms 65281 to 65374
            // shift down by 65248 to ASCII 33 to 126, so full-width '０' (65296) becomes '0' (48).
            // All other characters are left unchanged.
            char[]   c   =   input.toCharArray();  
            for   (int   i   =   0;   i   <   c.length;   i++)   {  
                    if   (c[i]   ==   12288)   {  
                            c[i]   =   (char)   32;  
                            continue;  
                    }  
  
                    if   (c[i]   >   65280   &&   c[i]   <   65375)  
                            c[i]   =   (char)   (c[i]   -   65248);  
            }  
            return   new   String(c);  
    } 

	
	/**编码转换 
	 * @param str 待转换字符串
	 * @param oldType 原始编码类型
	 * @param newType 转换后编码类型
	 * @return 编码转换后的字符串
	 */
	public String transformCode(String str,String oldType,String newType){
		String resultStr="";
		try {
			// Encodes with oldType and then decodes those bytes as newType. An unknown charset
			// name returns a fixed message string instead of throwing.
			resultStr = new String(str.getBytes(oldType), newType);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			resultStr = "exception occured while transformCode";
		}
		return resultStr;
		
	}
	
	/**
	 * 根据所给的网址和map参数 生成标准的get请求地址
	 * @param URL_BASE
	 * @param params
	 * @return
	 */
	public String get_HttpGetUrl(String URL_BASE, HashMap<String, String> params){
		// An empty map returns the base URL unchanged, as the Map overload does.
		if(params.size()==0){
			return URL_BASE;
		}
		String requestUrl = URL_BASE;
		requestUrl += "?";
		String params_string = "";
		Set<String> keys = params.keySet();
		// Keys and values are appended without URL encoding, in the map's iteration order.
		for (String key : keys) {
			params_string += "&" + key + "=" + params.get(key);
		}
		// Drops the leading '&', so a map holding a=1 and b=2 yields base?a=1&b=2, in whatever
		// order the map iterates.
		params_string = params_string.substring(1);
		requestUrl += params_string;
		return requestUrl;
	}
	
	/**
	 * 根据所给的网址和map参数 生成标准的get请求地址
	 * @param URL_BASE
	 * @param params
	 * @return
	 */
	public String get_HttpGetUrl(String URL_BASE, Map<String, String> params){
		// An empty or null map returns the base URL unchanged.
		if(params==null||params.size()==0){
			return URL_BASE;
		}
		String requestUrl = URL_BASE;
		requestUrl += "?";
		String params_string = "";
		Set<String> keys = params.keySet();
		for (String key : keys) {
			params_string += "&" + key + "=" + params.get(key);
		}
		params_string = params_string.substring(1);
		requestUrl += params_string;
		return requestUrl;
	}
	
	/**
	 * 根据所给的网址和参数列表 生成标准的get请求地址
	 * @param URL_BASE
	 * @param params
	 * @return
	 */
	public String get_HttpGetUrl(String URL_BASE, List<NameValuePair> params){
		// Pairs are joined in list order, each name and value appended as given, and the leading
		// '&' is removed at the end.
		if(params.size()==0){
			return URL_BASE;
		}
		String requestUrl = URL_BASE;
		requestUrl += "?";
		String params_string = "";
		for (NameValuePair nvp : params) {
			params_string += "&" + nvp.getName() + "="
					+ nvp.getValue();
		}
		params_string = params_string.substring(1);
		requestUrl += params_string;
		return requestUrl;
	}
	
	/**替换掉字符串中的反斜杠，将其转化为标准的字符串
	 * @param result
	 * @return
	 */
	public String getStandardJsonStr(String result){
		// Drops the first and last characters (the surrounding quotes), then removes every
		// backslash; the regex "\\\\" matches one backslash. A quoted "{\"a\":1}" therefore
		// becomes {"a":1}.
		return result.substring(1, result.length()-1).replaceAll("\\\\", "");
	}
	
	/**
	 * 根据123456 科华生物这样的形式，通过空格切开得到数组，截取掉第一个，从第二个开始获取股票名称
	 * @param caption
	 * @return
	 */
	public String getStockNameFromCaption(String caption){
		Log.e("temp", "caption="+caption);
		String result = " ";
		// Splits on single spaces and joins every piece after the first onto a leading space with
		// no separator, so "123456 ABC DEF" gives " ABCDEF".
		String[] temp = caption.split(" ");
		for (int i = 1; i < temp.length; i++) {
			result += temp[i];
		}
		Log.e("temp", "result="+result);
		return result;
	}
	
	public boolean isNullString(String str) {
		// The literal text "null" counts as empty, along with null and "".
		if (null == str || "".equals(str) || "null".equals(str)) {
			return true;
		} else {
			return false;
		}
	}

	public String parseUCode(String smsMessage) {
		System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!" + smsMessage);
		String ucode = "";
		// Takes the six characters after the first full-width colon, and at least six must follow
		// it or substring throws. With no such colon the result is empty.
		if (smsMessage.contains("：")) {
			ucode = smsMessage.substring(smsMessage.indexOf("：")+1,smsMessage.indexOf("：") + 7);
		}
		return ucode;
	}
	
	
	/**获得某个特定字符在字符串里的第index个的位置
	 * @param souceStr 待查询的字符串
	 * @param tagerStr 要找的字符
	 * @param index 找第几个
	 * @return
	 */
	public static int getCharacterPosition(String souceStr, String tagerStr,
			int index) {
		// tagerStr is compiled as a regular expression, so metacharacters in it act as regex
		// syntax. index counts from 1, and there must be at least index matches, because start()
		// after a failed find throws IllegalStateException.
		Matcher matcher = Pattern.compile(tagerStr).matcher(souceStr);
		int count = 0;
		while (matcher.find()) {
			count++;
			if (count == index) {
				break;
			}
		}
		return matcher.start();
	}
	
	/**根据百分比数字 生成一个带百分号的字符串
	 * @param value
	 * @return
	 */
	public String getPercentageStr(double value){
		// Multiplies by 100 and adds the percent sign for the default locale with at most two
		// decimals, so 0.1234 gives "12.34%".
		NumberFormat fmt = NumberFormat.getPercentInstance();
		fmt.setMaximumFractionDigits(2);
		return fmt.format(value);
	}
	
	/**
	 * 设置TextView的百分比字符串  正数为红色否则为绿色
	 *
	 * @param textview
	 * @param value
	 */
	public void setPercentageStr(TextView textview, double value) {
		NumberFormat fmt = NumberFormat.getPercentInstance();
		fmt.setMaximumFractionDigits(2);
		textview.setText(fmt.format(value));
		// Zero is grouped with the negatives and shown green; only strictly positive values get
		// red_rising.
		if (value > 0) {
			textview.setTextColor(MyAPP.getInstance().getColor(R.color.red_rising));
		} else {
			textview.setTextColor(MyAPP.getInstance().getColor(R.color.green));
		}
	}



	/**判断图片地址是否合法
	 * @param url
	 * @return
	 */
	public static String checkImgUrl(String url) {
		// An empty or null url returns "", and a full http, https, ftp or file URL is returned
		// unchanged. Otherwise HttpConfig.HOST is prefixed, and the joined string is kept only if
		// it matches the same pattern; if not, "" is returned.
		if (TextUtils.isEmpty(url)) {
			url = "";
		} else {
			String regex = "^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
			Pattern patt = Pattern.compile(regex);
			Matcher matcher = patt.matcher(url);
			boolean isMatch = matcher.matches();
			if (!isMatch) {
				isMatch = patt.matcher(HttpConfig.HOST + url).matches();
				if (!isMatch) {
					url = "";
				} else {
					url = HttpConfig.HOST + url;
				}

			}
		}

		return url;
	}

	/**获取相对时间
	 * @param time
	 * @return
	 */
	public static String getLastTimeString(long time) {
		String lastTimeText = "";
		// Elapsed minutes are truncated. Under one minute, including a time in the future, gives
		// "1分钟内". From 1 to 60 minutes the count stays in minutes, 90 minutes gives "1小时前", and
		// 3000 minutes gives "2天前".
		long minuteTime = (System.currentTimeMillis() - time) / 1000 / 60;
		if (minuteTime < 1) {
			lastTimeText = "1分钟内";
		} else if (minuteTime >= 1 && minuteTime <= 60) {
			lastTimeText = minuteTime + "分钟前";
		} else if (minuteTime > 60 && minuteTime < 24 * 60) {
			lastTimeText = minuteTime / 60 + "小时前";
		} else if (minuteTime > 24 * 60) {
			lastTimeText = minuteTime / 60 / 24 + "天前";
		}
		return lastTimeText;
	}

	/**获取相对时间II
	 * @param time
	 * @return
	 */
	public static String getLastTimeStringII(long time) {
		String lastTimeText = "";
		long minuteTime = (System.currentTimeMillis() - time) / 1000 / 60;
		// Within a day, the clock time of the timestamp is shown through DateTimeUtil with the
		// "hh:mm" pattern; older times fall back to whole days.
		if (minuteTime < 24 * 60) {
			lastTimeText = DateTimeUtil.getInstance().getFormattedDateString("hh:mm", time);
		} else if (minuteTime > 24 * 60) {
			lastTimeText = minuteTime / 60 / 24 + "天前";
		}
		return lastTimeText;
	}

    /**根据K线类型 从时间字符串中截取作为X轴显示的文字
     * @param dateStr
     * @param klineType
     * @return
     */
    public String getDateString(String dateStr, String klineType){
        LogUtils.e(this,"dateStr="+dateStr+",klineType="+klineType);
        String result="MM/dd";
        try {
            // dateStr is read at fixed offsets laid out as yyyyMMddHHmm. minute shows HH:mm, min30
            // and min60 show dd日HH:mm, day and week show MM月dd日, and month shows yy年MM月. Only
            // "minute" ignores case. An unmatched type returns the literal "MM/dd", and a
            // too-short string or a null type ends in the catch with "--/--".
            if("minute".equals(klineType.toLowerCase())){
                result = dateStr.substring(8,10)+":"+dateStr.substring(10);
            }else if("min30".equals(klineType)){
                result = dateStr.substring(6,8)+"日"+dateStr.substring(8,10)+":"+dateStr.substring(10);
            }else if("min60".equals(klineType)){
                result = dateStr.substring(6,8)+"日"+dateStr.substring(8,10)+":"+dateStr.substring(10);
            }else if("day".equals(klineType)){
                result = dateStr.substring(4,6)+"月"+dateStr.substring(6,8)+"日";
            }else if("week".equals(klineType)){
                result = dateStr.substring(4,6)+"月"+dateStr.substring(6,8)+"日";
            }else if("month".equals(klineType)){
                result = dateStr.substring(2,4)+"年"+dateStr.substring(4,6)+"月";
            }
        } catch (Exception e) {
            e.printStackTrace();
            result="--/--";
        }
        return result;
    }
}
