/*
 * Connects a MainActivity instance to its inflated layout. bind looks up each view by id in source
 * through the Finder, stores it in the matching package-visible field of target, and attaches
 * click and page listeners that call back into target. The four bottom buttons are looked up
 * twice: once for their own fields and once for the btns list, whose order sets each tab's index.
 * unbind clears only the field assignments, so bind must run before target uses its views.
 */
package com.valravo.hm.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;
import com.valravo.hm.widget.SlidingMenu;

public class MainActivity$$ViewBinder<T extends com.valravo.hm.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails here with the
   * quoted description instead of leaving a null field. The description names every field and
   * method that depends on that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llMenu, "field 'llMenu'");
    // castView converts the found View to the field's declared type and reports the field name if
    // the types do not match.
    target.llMenu = finder.castView(view, R.id.llMenu, "field 'llMenu'");
    view = finder.findRequiredView(source, R.id.btnNeiCan, "field 'btnNeiCan' and method 'bottomClick'");
    target.btnNeiCan = finder.castView(view, R.id.btnNeiCan, "field 'btnNeiCan'");
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // re-enabled it, so a double tap calls bottomClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        // castParam casts the clicked view to Button for bottomClick's single parameter;
        // bottomClick then finds the tab from that button's position in btns.
        target.bottomClick(finder.<Button>castParam(view, "doClick", 0, "bottomClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.btnZhiKu, "field 'btnZhiKu' and method 'bottomClick'");
    target.btnZhiKu = finder.castView(view, R.id.btnZhiKu, "field 'btnZhiKu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.bottomClick(finder.<Button>castParam(view, "doClick", 0, "bottomClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.btnYuJian, "field 'btnYuJian' and method 'bottomClick'");
    target.btnYuJian = finder.castView(view, R.id.btnYuJian, "field 'btnYuJian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.bottomClick(finder.<Button>castParam(view, "doClick", 0, "bottomClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.btnMessage, "field 'btnMessage' and method 'bottomClick'");
    target.btnMessage = finder.castView(view, R.id.btnMessage, "field 'btnMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.bottomClick(finder.<Button>castParam(view, "doClick", 0, "bottomClick", 0));
      }
    });
    // The avatar image is stored in ivHead and also made clickable; the click ignores the view and
    // calls openHeadActivity.
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'openHeadActivity'");
    target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.openHeadActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.tvUsername, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tvUsername, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvNotificationNum, "field 'tvNotificationNum'");
    target.tvNotificationNum = finder.castView(view, R.id.tvNotificationNum, "field 'tvNotificationNum'");
    // Only onPageSelected is forwarded, so onPageChage runs once for each selected page, including
    // pages selected by setCurrentItem. The scroll progress and scroll state callbacks do nothing.
    view = finder.findRequiredView(source, R.id.viewpage, "field 'viewpage' and method 'onPageChage'");
    target.viewpage = finder.castView(view, R.id.viewpage, "field 'viewpage'");
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
      }

      @Override public void onPageSelected(int position) {
        target.onPageChage(position);
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });
    view = finder.findRequiredView(source, R.id.slidingMenu, "field 'slidingMenu'");
    target.slidingMenu = finder.castView(view, R.id.slidingMenu, "field 'slidingMenu'");
    view = finder.findRequiredView(source, R.id.flTitleBar, "field 'flTitleBar'");
    target.flTitleBar = finder.castView(view, R.id.flTitleBar, "field 'flTitleBar'");
    view = finder.findRequiredView(source, R.id.llTabs, "field 'llTabs'");
    target.llTabs = finder.castView(view, R.id.llTabs, "field 'llTabs'");
    // The side menu rows from here on keep no field; their views are looked up only to attach
    // listeners.
    view = finder.findRequiredView(source, R.id.llProductCentre, "method 'openProductCentreActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.openProductCentreActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.llCollect, "method 'openCollectActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.openCollectActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.llMyStock, "method 'openMyStockActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.openMyStockActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.llSetting, "method 'openSettingActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.openSettingActivity();
      }
    });
    // llNameAndNum leads to the same method as llSetting, so tapping the name and phone area also
    // opens settings.
    view = finder.findRequiredView(source, R.id.llNameAndNum, "method 'openSettingActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.openSettingActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.llQuit, "method 'quit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.quit();
      }
    });
    // The list repeats the four required lookups in tab order: index 0 is btnNeiCan, 1 is
    // btnZhiKu, 2 is btnYuJian and 3 is btnMessage. This matches MainActivity's NEICAN_INDEX
    // through MESSAGE_INDEX, so reordering it would change which tab a button selects and which
    // button is highlighted.
    target.btns = ButterKnife.Finder.listOf(
        finder.<Button>findRequiredView(source, R.id.btnNeiCan, "field 'btns'"), 
        finder.<Button>findRequiredView(source, R.id.btnZhiKu, "field 'btns'"), 
        finder.<Button>findRequiredView(source, R.id.btnYuJian, "field 'btns'"), 
        finder.<Button>findRequiredView(source, R.id.btnMessage, "field 'btns'"));
  }

  /**
   * Clears every field that bind set, including the btns list; the listeners attached in bind stay
   * on the views.
   */
  @Override public void unbind(T target) {
    target.llMenu = null;
    target.btnNeiCan = null;
    target.btnZhiKu = null;
    target.btnYuJian = null;
    target.btnMessage = null;
    target.ivHead = null;
    target.tvUsername = null;
    target.tvPhone = null;
    target.tvNotificationNum = null;
    target.viewpage = null;
    target.slidingMenu = null;
    target.flTitleBar = null;
    target.llTabs = null;
    target.btns = null;
  }
}
