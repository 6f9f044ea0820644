/*
 * Holds shared int codes and string keys: market codes 0 to 5, a registration message code, stock
 * change codes 6 to 8, and chart period keys.
 */
package com.valravo.hm.common;

public class Constant {
    public  static final int MARKET_SHANGHAI = 0;//上海市场指数
    public  static final int MARKET_SHENZHEN = 1;//深圳市场指数
    public  static final int MARKET_ZHONGXIAO = 2;//中小盘指数
    public  static final int MARKET_CHUANGYE = 3;//创业板指数
    public  static final int MARKET_MYCHOSEN = 4;//我的自选指数
    public static final int MARKET_MYPOOL= 5;//自定义的股票池

    public static final int MSG_REGISTER_OK = 10;//注册成功

    /**
     * All int codes in this class have distinct values, so none of them collide.
     */
    public static final int SROCK_ADDED = 6;//添加股票
    public static final int SROCK_DELETED = 7;//删除股票
    public static final int SROCK_CHANGED = 8;//修改股票


    // 日周月  flag
    public static  final String KLINETYPE_MINUTE = "minute";
    /**
     * Differs from KLINETYPE_MINUTE only in case, and String.equals treats the two as different
     * keys.
     */
    public static  final String KLINETYPE_MINUTE_CAP = "Minute";
    public static  final String KLINETYPE_DAY = "day";
    public static  final String KLINETYPE_WEEK = "week";
    public static  final String KLINETYPE_MONTH = "month";
    public static  final String KLINETYPE_MIN30 = "min30";
    public static  final String KLINETYPE_MIN60 = "min60";
}
