/*
 * Draws a stock chart from a StockKline. setData picks minute or candle mode, scans the candles
 * that have a close for the price range and the largest volume, and sends axis labels to the
 * optional sender. onDraw draws the grid, then maps prices into the top 70% and volumes into the
 * bottom 25%, using the low, high and maxVolumn that setData left.
 */
package com.valravo.hm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.valravo.hm.R;
import com.valravo.hm.model.Candle;
import com.valravo.hm.model.StockKline;

import java.util.ArrayList;
import java.util.List;

/**
 * K线图: the minute line with its average price, or the candles with their 5/10/20 averages, above
 * the volume bars. The axis values go to the sender when the data is set.
 */
public class KlineView extends View {

    /**
     * Receives the axis values: five prices and three volumes from the bottom of their area to the
     * top, and the date of every slot.
     */
    public interface LeftBottomArgumentSender {
        void setLeftPriceArguments(double[] leftArgs);

        void setLeftVolumnArguments(double[] leftArgs);

        void setBottomArguments(List<String> dates, String frequence);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LeftBottomArgumentSender sender;
    private StockKline sk;
    private boolean minute;
    private double low;
    private double high;
    private double maxVolumn;

    public KlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSender(LeftBottomArgumentSender sender) {
        this.sender = sender;
    }

    public void setData(StockKline sk) {
        this.sk = sk;
        minute = "minute".equalsIgnoreCase(sk.getFrequence());
        // Both start past every price, so the first fit sets them; low > high afterwards means
        // there was no usable price.
        low = Double.MAX_VALUE;
        high = -Double.MAX_VALUE;
        maxVolumn = 0;
        List<String> dates = new ArrayList<String>();
        for (Candle c : sk.getCandles()) {
            dates.add(c.getDate());
            // Padding candles have no close.
            if (!(c.getClose() > 0)) continue;
            // Volumes of padding candles do not count toward the volume scale.
            maxVolumn = Math.max(maxVolumn, c.getVolumn());
            if (minute) {
                fit(c.getClose());
                fit(c.getAveragePrice());
            } else {
                fit(c.getLow());
                fit(c.getHigh());
                fit(c.getAverPriceLevelI());
                fit(c.getAverPriceLevelII());
                fit(c.getAverPriceLevelIII());
            }
        }
        if (minute) {
            // Even around the previous close, so that its line runs through the middle.
            double pre = sk.getPreClose();
            // Example: a previous close of 10 and prices from 9.5 to 10.2 give d = max(0.2, 0.5) =
            // 0.5 and a range of 9.5–10.5. With no prices, or all prices at 10, d is 10/100 and
            // the range is 9.9–10.1.
            double d = low > high ? 0 : Math.max(high - pre, pre - low);
            if (d == 0) d = pre / 100;
            low = pre - d;
            high = pre + d;
        } else if (low > high) {
            // With no usable price, y puts every point at mid-height.
            low = 0;
            high = 0;
        }
        if (sender != null) {
            double span = high - low;
            // Example: a range of 9.5 to 10.5 gives 9.5, 9.75, 10, 10.25 and 10.5, one for each
            // grid line.
            sender.setLeftPriceArguments(new double[]{low, low + span / 4, low + span / 2, low + span * 3 / 4, high});
            sender.setLeftVolumnArguments(new double[]{0, maxVolumn / 2, maxVolumn});
            sender.setBottomArguments(dates, sk.getFrequence());
        }
    }

    private void fit(double price) {
        // Zero or negative values, such as a missing average, leave the range unchanged.
        if (price > 0) {
            low = Math.min(low, price);
            high = Math.max(high, price);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - 1;
        // A height of 400 gives prices at 0–280, then a gap, then volumes at 300–399.
        float priceBottom = getHeight() * 0.7f;
        float volumnTop = getHeight() * 0.75f;
        float bottom = getHeight() - 1;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(color(R.color.line));
        canvas.drawRect(0, 0, w, priceBottom, paint);
        canvas.drawRect(0, volumnTop, w, bottom, paint);
        for (int i = 1; i < 4; i++) {
            canvas.drawLine(0, priceBottom * i / 4, w, priceBottom * i / 4, paint);
        }
        canvas.drawLine(0, (volumnTop + bottom) / 2, w, (volumnTop + bottom) / 2, paint);
        if (sk == null || sk.getCandles() == null) {
            return;
        }
        List<Candle> candles = sk.getCandles();
        // A minute chart keeps INUM slots even for a partial day, so 100 candles out of 240 fill
        // the left 100 slots. The max(1, …) below avoids dividing by zero.
        int slots = minute ? Math.max(sk.getINUM(), candles.size()) : candles.size();
        float slot = w / Math.max(1, slots);
        // The minute price and its average, or the 5/10/20 averages, as lines.
        Path[] lines = new Path[3];
        for (int i = 0; i < candles.size(); i++) {
            Candle c = candles.get(i);
            if (!(c.getClose() > 0)) continue;
            float x = slot * i + slot / 2;
            // Minute bars compare with the previous close, so a bar that follows a padding candle
            // with close 0 counts as rising.
            boolean rising = minute ? i == 0 || c.getClose() >= candles.get(i - 1).getClose() : c.isRising();
            paint.setColor(color(rising ? R.color.candle_red : R.color.candle_green));
            paint.setStyle(Paint.Style.FILL);
            // With volumes drawn at 300–399, half the max volume reaches 349.5; a zero max draws
            // no height.
            float volumnY = maxVolumn > 0 ? (float) (bottom - (bottom - volumnTop) * c.getVolumn() / maxVolumn) : bottom;
            canvas.drawRect(x - slot * 0.35f, volumnY, x + slot * 0.35f, bottom, paint);
            if (minute) {
                lineTo(lines, 0, x, y(c.getClose(), priceBottom));
                if (c.getAveragePrice() > 0) lineTo(lines, 1, x, y(c.getAveragePrice(), priceBottom));
                continue;
            }
            canvas.drawLine(x, y(c.getHigh(), priceBottom), x, y(c.getLow(), priceBottom), paint);
            float top = y(Math.max(c.getOpen(), c.getClose()), priceBottom);
            float base = y(Math.min(c.getOpen(), c.getClose()), priceBottom);
            // At least one pixel tall, so a candle with open equal to close still shows.
            canvas.drawRect(x - slot * 0.35f, top, x + slot * 0.35f, Math.max(base, top + 1), paint);
            double[] levels = {c.getAverPriceLevelI(), c.getAverPriceLevelII(), c.getAverPriceLevelIII()};
            for (int k = 0; k < 3; k++) {
                if (levels[k] > 0) lineTo(lines, k, x, y(levels[k], priceBottom));
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        int[] colors = minute ? new int[]{R.color.app_blue, R.color.averagecolor, 0}
                : new int[]{R.color.averagecolor, R.color.app_blue, R.color.rat_purple};
        for (int k = 0; k < 3; k++) {
            if (lines[k] != null) {
                paint.setColor(color(colors[k]));
                canvas.drawPath(lines[k], paint);
            }
        }
    }

    private float y(double price, float priceBottom) {
        // High maps to the top and low to priceBottom: with a range of 9.5–10.5 and priceBottom
        // 280, a price of 10 gives 140.
        return high > low ? (float) ((high - price) / (high - low) * priceBottom) : priceBottom / 2;
    }

    /**
     * The first point starts the path and later points join it, so skipped candles are bridged by
     * a straight segment.
     */
    private static void lineTo(Path[] lines, int k, float x, float y) {
        if (lines[k] == null) {
            lines[k] = new Path();
            lines[k].moveTo(x, y);
        } else {
            lines[k].lineTo(x, y);
        }
    }

    private int color(int colorRes) {
        return getResources().getColor(colorRes);
    }
}
