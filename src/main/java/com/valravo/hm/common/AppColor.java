/*
 * Loads the app's color resources once into int constants so drawing code can use them without a
 * Context. Every value is fetched through the MyAPP instance when AppColor is first initialized,
 * which ties this class to app startup order.
 */
package com.valravo.hm.common;

import com.valravo.hm.MyAPP;
import com.valravo.hm.R;

public class AppColor {
    /**
     * These are not compile-time constants: each initializer runs during class initialization, so
     * MyAPP.getInstance() must already return an instance. An exception here fails class
     * initialization, and later uses of AppColor fail too. Values are then fixed for the process
     * and do not follow later resource changes.
     */
    public static final int RED = MyAPP.getInstance().getColor(R.color.red);
    public static final int YELLOW = MyAPP.getInstance().getColor(R.color.yellow);
    public static final int BLUE = MyAPP.getInstance().getColor(R.color.blue);
    public static final int GREEN = MyAPP.getInstance().getColor(R.color.green);
    public static final int WHITE = MyAPP.getInstance().getColor(R.color.white);
    public static final int BLACK = MyAPP.getInstance().getColor(R.color.black);
    public static final int TIPS_ORANGE = MyAPP.getInstance().getColor(R.color.tips_orange);
    public static final int ORANGE = MyAPP.getInstance().getColor(R.color.orange);
    public static final int LIGHT_ORANGE = MyAPP.getInstance().getColor(R.color.light_orange);
    public static final int PINK = MyAPP.getInstance().getColor(R.color.pink);
    public static final int RAT_ORANGE = MyAPP.getInstance().getColor(R.color.rat_orange);
    public static final int RAT_PURPLE = MyAPP.getInstance().getColor(R.color.rat_purple);
    /** 分时图分时线颜色*/
    public static final int MINUTECOLOR = MyAPP.getInstance().getColor(R.color.candle_green);
    /** 分时图均线颜色*/
    public static final int AVERAGECOLOR = MyAPP.getInstance().getColor(R.color.averagecolor);
    /** 分时图梯形单线颜色*/
    public static final int TRAPEZOIDCOLOR = MyAPP.getInstance().getColor(R.color.trapezoidcolor);
    /**蜡烛图阳线颜色*/
    public static final int CANDLE_RED = MyAPP.getInstance().getColor(R.color.candle_red);
    /**蜡烛图阴线颜色*/
    public static final int CANDLE_GREEN = MyAPP.getInstance().getColor(R.color.candle_green);
    /**
     * CANDLE_BLUE reads app_blue, while MINUTECOLOR and CANDLE_GREEN both read candle_green, so
     * editing one of those resources changes every constant built on it.
     */
    public static final int CANDLE_BLUE = MyAPP.getInstance().getColor(R.color.app_blue);

    public static final int TRANSPARENT =  MyAPP.getInstance().getColor(R.color.transparent);
    public static final int TRANSPARENT_SKYBLUE =  MyAPP.getInstance().getColor(R.color.transparent_skyblue);
    public static final int TRANSPARENT_YELLOW =  MyAPP.getInstance().getColor(R.color.transparent_yellow);
    public static final int TRANSPARENT_ORANGE = MyAPP.getInstance().getColor(R.color.transparent_orange);
    public static final int TRANSPARENT_LIGHTORANGE = MyAPP.getInstance().getColor(R.color.transparent_lightorange);
}
