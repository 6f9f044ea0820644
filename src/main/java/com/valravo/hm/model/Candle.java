/*
 * One candlestick bar. setValue parses a comma-separated string into open, high, low, close,
 * volume and, for minute bars, the average price. isRising is worked out from close and open
 * instead of being stored. The three price-average levels, the three volume-average levels, amount
 * and handRate are never filled by parsing; they are set only through their setters. setMinute
 * must be called before setValue for the average price to be read.
 */
package com.valravo.hm.model;

import com.valravo.hm.util.LogUtils;
import com.valravo.hm.util.MathUtil;

/**
 * K线图单元数据
 * 
 */
public class Candle {
    private String date;
    /**
     * The raw string last passed to setValue, kept unchanged.
     */
    private String value;
    private double open;
    private double high;
    private double low;
    private double close;
    private double averagePrice;
    private double averPriceLevelI;
    private double averPriceLevelII;
    private double averPriceLevelIII;
    private double volumn;
    private double averVolumnLevelI;
    private double averVolumnLevelII;
    private double averVolumnLevelIII;
    private long amount;
    private double handRate;
    /**
     * Never read; isRising() works it out from close and open.
     */
    private boolean rising = false;
    /**
     * Read by setValue, so it has to be set first. It defaults to false, and then the sixth part
     * is ignored.
     */
    private boolean isMinute = false;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getValue() {
        return value;
    }

    /**
     * Expects "open,high,low,close,volume[,average]", e.g. "10.1,10.5,9.9,10.3,1.2e6". The first
     * four parts must be valid: a bad one throws out of here, since only the volume and average
     * blocks catch NumberFormatException (a bad one is taken as 0). A value with fewer than five
     * parts throws ArrayIndexOutOfBoundsException, which is not caught.
     */
    public void setValue(String value) {
        this.value = value;
        // String.split drops trailing empty parts, so "10,11,9,10.5," gives four parts.
        String[] args = value.split(",");
        setOpen(Double.valueOf(args[0]));
        setHigh(Double.valueOf(args[1]));
        setLow(Double.valueOf(args[2]));
        setClose(Double.valueOf(args[3]));
        try {
            // Checks for a lowercase "e" only. A value like "1.2E6" takes the plain branch, where
            // Double.valueOf still parses it.
            if (args[4].contains("e")) {
                // 科学计数法的量先转为普通数字字符串
                setVolumn(Double.valueOf(MathUtil.getInstance().getPlainString(args[4])));
            } else {
                setVolumn(Double.valueOf(args[4]));
            }
            // 分时数据包含均价信息在第6个数据位
            if (isMinute) {
                // When isMinute is true, args[5] must exist. Only NumberFormatException is caught
                // here, so a value with just five parts throws out of setValue.
                try {
                    setAveragePrice(Double.valueOf(args[5]));
                    LogUtils.d(this, "averagePrice=" + getAveragePrice());
                } catch (NumberFormatException e) {
                    // 均价无效时保留已解析的量
                }
            }
        } catch (NumberFormatException e) {
            LogUtils.e(this, "解析量图柱时发生NumberFormatException异常！");
            // Volume ends at 0 when it can't be parsed. averagePrice is untouched on this path.
            setVolumn(0);
        }

    }

    public double getOpen() {
        return open;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getClose() {
        return close;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public double getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(double averagePrice) {
        this.averagePrice = averagePrice;
    }

    public double getVolumn() {
        return volumn;
    }

    public void setVolumn(double volumn) {
        this.volumn = volumn;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public double getHandRate() {
        return handRate;
    }

    public void setHandRate(double handRate) {
        this.handRate = handRate;
    }

    public boolean isRising() {
        // A flat bar counts as rising. For example, open 10.1 and close 10.3 gives true, and open
        // equal to close also gives true.
        return close >= open;
    }

    public boolean isMinute() {
        return isMinute;
    }

    public void setMinute(boolean isMinute) {
        this.isMinute = isMinute;
    }

    public double getAverPriceLevelI() {
        return averPriceLevelI;
    }

    public void setAverPriceLevelI(double averPriceLevelI) {
        this.averPriceLevelI = averPriceLevelI;
    }

    public double getAverPriceLevelII() {
        return averPriceLevelII;
    }

    public void setAverPriceLevelII(double averPriceLevelII) {
        this.averPriceLevelII = averPriceLevelII;
    }

    public double getAverPriceLevelIII() {
        return averPriceLevelIII;
    }

    public void setAverPriceLevelIII(double averPriceLevelIII) {
        this.averPriceLevelIII = averPriceLevelIII;
    }

    public double getAverVolumnLevelI() {
        return averVolumnLevelI;
    }

    public void setAverVolumnLevelI(double averVolumnLevelI) {
        this.averVolumnLevelI = averVolumnLevelI;
    }

    public double getAverVolumnLevelII() {
        return averVolumnLevelII;
    }

    public void setAverVolumnLevelII(double averVolumnLevelII) {
        this.averVolumnLevelII = averVolumnLevelII;
    }

    public double getAverVolumnLevelIII() {
        return averVolumnLevelIII;
    }

    public void setAverVolumnLevelIII(double averVolumnLevelIII) {
        this.averVolumnLevelIII = averVolumnLevelIII;
    }

    @Override
    public String toString() {
        // Uses isRising() for the printed "rising" value, not the field.
        return "Candle [date=" + date + ", value=" + value + ", open=" + open + ", high=" + high + ", low=" + low
                + ", close=" + close + ", averagePrice=" + averagePrice + ", averPriceLevelI=" + averPriceLevelI
                + ", averPriceLevelII=" + averPriceLevelII + ", averPriceLevelIII=" + averPriceLevelIII + ", volumn="
                + volumn + ", averVolumnLevelI=" + averVolumnLevelI + ", averVolumnLevelII=" + averVolumnLevelII
                + ", averVolumnLevelIII=" + averVolumnLevelIII + ", amount=" + amount + ", handRate=" + handRate
                + ", rising=" + isRising() + ", isMinute=" + isMinute + "]";
    }

}
