/*
 * Binds the K-line fragment to its inflated layout. bind looks up each layout view by id and
 * stores it in the matching fragment field. It also attaches click handlers to the five period
 * buttons, groups those buttons into one list, and copies colors and a drawable from resources
 * into fields. unbind clears the view references and the list. bind must run once the fragment's
 * view exists, and before the fragment reads any of these fields; the fragment's init relies on
 * them all being set.
 */
package com.valravo.hm.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;
import com.valravo.hm.widget.KlineView;

public class StockKLineFragment$$ViewBinder<T extends StockKLineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view to search; target is the fragment whose fields are filled. Lookups run
   * in field order, so the first missing id stops the binding there.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when no view with this id exists, and the quoted name appears in
    // that error. castView then fails if the view is not of the field's declared type.
    view = finder.findRequiredView(source, R.id.btnCover, "field 'btnCover'");
    target.btnCover = finder.castView(view, R.id.btnCover, "field 'btnCover'");
    // klineView must be the custom chart widget; the fragment registers itself as its sender in
    // init.
    view = finder.findRequiredView(source, R.id.klineView, "field 'klineView'");
    target.klineView = finder.castView(view, R.id.klineView, "field 'klineView'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvRisedPrice, "field 'tvRisedPrice'");
    target.tvRisedPrice = finder.castView(view, R.id.tvRisedPrice, "field 'tvRisedPrice'");
    view = finder.findRequiredView(source, R.id.tvRise, "field 'tvRise'");
    target.tvRise = finder.castView(view, R.id.tvRise, "field 'tvRise'");
    view = finder.findRequiredView(source, R.id.tvHigh, "field 'tvHigh'");
    target.tvHigh = finder.castView(view, R.id.tvHigh, "field 'tvHigh'");
    view = finder.findRequiredView(source, R.id.tvLow, "field 'tvLow'");
    target.tvLow = finder.castView(view, R.id.tvLow, "field 'tvLow'");
    view = finder.findRequiredView(source, R.id.tvVolRatio, "field 'tvVolRatio'");
    target.tvVolRatio = finder.castView(view, R.id.tvVolRatio, "field 'tvVolRatio'");
    view = finder.findRequiredView(source, R.id.tvPERatio, "field 'tvPERatio'");
    target.tvPERatio = finder.castView(view, R.id.tvPERatio, "field 'tvPERatio'");
    view = finder.findRequiredView(source, R.id.tvPrice0, "field 'tvPrice0'");
    target.tvPrice0 = finder.castView(view, R.id.tvPrice0, "field 'tvPrice0'");
    view = finder.findRequiredView(source, R.id.tvPrice25, "field 'tvPrice25'");
    target.tvPrice25 = finder.castView(view, R.id.tvPrice25, "field 'tvPrice25'");
    view = finder.findRequiredView(source, R.id.tvPrice50, "field 'tvPrice50'");
    target.tvPrice50 = finder.castView(view, R.id.tvPrice50, "field 'tvPrice50'");
    view = finder.findRequiredView(source, R.id.tvPrice75, "field 'tvPrice75'");
    target.tvPrice75 = finder.castView(view, R.id.tvPrice75, "field 'tvPrice75'");
    view = finder.findRequiredView(source, R.id.tvPrice100, "field 'tvPrice100'");
    target.tvPrice100 = finder.castView(view, R.id.tvPrice100, "field 'tvPrice100'");
    // The minute-mode price labels sit in a separate panel from the tvPrice0..tvPrice100 labels,
    // so both sets are bound even though only one panel shows at a time.
    view = finder.findRequiredView(source, R.id.tvPriceMinute0, "field 'tvPriceMinute0'");
    target.tvPriceMinute0 = finder.castView(view, R.id.tvPriceMinute0, "field 'tvPriceMinute0'");
    view = finder.findRequiredView(source, R.id.tvPriceMinute25, "field 'tvPriceMinute25'");
    target.tvPriceMinute25 = finder.castView(view, R.id.tvPriceMinute25, "field 'tvPriceMinute25'");
    view = finder.findRequiredView(source, R.id.tvPriceMinute50, "field 'tvPriceMinute50'");
    target.tvPriceMinute50 = finder.castView(view, R.id.tvPriceMinute50, "field 'tvPriceMinute50'");
    view = finder.findRequiredView(source, R.id.tvPriceMinute75, "field 'tvPriceMinute75'");
    target.tvPriceMinute75 = finder.castView(view, R.id.tvPriceMinute75, "field 'tvPriceMinute75'");
    view = finder.findRequiredView(source, R.id.tvPriceMinute100, "field 'tvPriceMinute100'");
    target.tvPriceMinute100 = finder.castView(view, R.id.tvPriceMinute100, "field 'tvPriceMinute100'");
    view = finder.findRequiredView(source, R.id.tvVol0, "field 'tvVol0'");
    target.tvVol0 = finder.castView(view, R.id.tvVol0, "field 'tvVol0'");
    view = finder.findRequiredView(source, R.id.tvVol50, "field 'tvVol50'");
    target.tvVol50 = finder.castView(view, R.id.tvVol50, "field 'tvVol50'");
    view = finder.findRequiredView(source, R.id.tvVol100, "field 'tvVol100'");
    target.tvVol100 = finder.castView(view, R.id.tvVol100, "field 'tvVol100'");
    // llDates must hold TextView children only, because the fragment casts each child to TextView
    // when it writes date labels.
    view = finder.findRequiredView(source, R.id.llDates, "field 'llDates'");
    target.llDates = finder.castView(view, R.id.llDates, "field 'llDates'");
    view = finder.findRequiredView(source, R.id.llKlineFrame, "field 'llKlineFrame'");
    target.llKlineFrame = finder.castView(view, R.id.llKlineFrame, "field 'llKlineFrame'");
    view = finder.findRequiredView(source, R.id.llPriceNormal, "field 'llPriceNormal'");
    target.llPriceNormal = finder.castView(view, R.id.llPriceNormal, "field 'llPriceNormal'");
    view = finder.findRequiredView(source, R.id.llPriceMinute, "field 'llPriceMinute'");
    target.llPriceMinute = finder.castView(view, R.id.llPriceMinute, "field 'llPriceMinute'");
    view = finder.findRequiredView(source, R.id.llAverageTip, "field 'llAverageTip'");
    target.llAverageTip = finder.castView(view, R.id.llAverageTip, "field 'llAverageTip'");
    // Each period button gets a listener that only forwards to the fragment's handler method.
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap triggers one period switch.
    view = finder.findRequiredView(source, R.id.btnMinute, "method 'btnMinute'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnMinute();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSixty, "method 'btnSixty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnSixty();
      }
    });
    view = finder.findRequiredView(source, R.id.btnDay, "method 'btnDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnDay();
      }
    });
    view = finder.findRequiredView(source, R.id.btnWeek, "method 'btnWeek'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnWeek();
      }
    });
    view = finder.findRequiredView(source, R.id.btnMonth, "method 'btnMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnMonth();
      }
    });
    // The list order here fixes each button's index, from 0 for minute to 4 for month. The
    // fragment's TYPE_ constants and btnType.get(curType) depend on this order, so reordering
    // these ids would highlight the wrong button. These are the same views that received click
    // listeners above.
    target.btnType = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.btnMinute, "field 'btnType'"), 
        finder.<TextView>findRequiredView(source, R.id.btnSixty, "field 'btnType'"), 
        finder.<TextView>findRequiredView(source, R.id.btnDay, "field 'btnType'"), 
        finder.<TextView>findRequiredView(source, R.id.btnWeek, "field 'btnType'"), 
        finder.<TextView>findRequiredView(source, R.id.btnMonth, "field 'btnType'"));
    // Colors resolve to packed int values and the indicator to a Drawable, all from the Context of
    // the source view.
    Resources res = finder.getContext(source).getResources();
    target.mColorGray = res.getColor(R.color.gray_dark);
    target.mColorBlack = res.getColor(R.color.black);
    target.mColorWhite = res.getColor(R.color.white);
    target.mColorBackgroundNormal = res.getColor(R.color.background_normal);
    // The drawable comes back without usable bounds; the fragment sets them in init before passing
    // it to setCompoundDrawables.
    target.mRedIndicator = res.getDrawable(R.drawable.ic_red_indicator);
  }

  /**
   * unbind nulls only view references and the button list. The color ints and mRedIndicator stay
   * assigned, and the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.btnCover = null;
    target.klineView = null;
    target.tvPrice = null;
    target.tvRisedPrice = null;
    target.tvRise = null;
    target.tvHigh = null;
    target.tvLow = null;
    target.tvVolRatio = null;
    target.tvPERatio = null;
    target.tvPrice0 = null;
    target.tvPrice25 = null;
    target.tvPrice50 = null;
    target.tvPrice75 = null;
    target.tvPrice100 = null;
    target.tvPriceMinute0 = null;
    target.tvPriceMinute25 = null;
    target.tvPriceMinute50 = null;
    target.tvPriceMinute75 = null;
    target.tvPriceMinute100 = null;
    target.tvVol0 = null;
    target.tvVol50 = null;
    target.tvVol100 = null;
    target.llDates = null;
    target.llKlineFrame = null;
    target.llPriceNormal = null;
    target.llPriceMinute = null;
    target.llAverageTip = null;
    target.btnType = null;
  }
}
