package com.valravo.hm.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvChatContent, "field 'tvChatContent'");
    target.tvChatContent = finder.castView(view, R.id.tvChatContent, "field 'tvChatContent'");
    view = finder.findRequiredView(source, R.id.tvUnReadChat, "field 'tvUnReadChat'");
    target.tvUnReadChat = finder.castView(view, R.id.tvUnReadChat, "field 'tvUnReadChat'");
    view = finder.findRequiredView(source, R.id.tvLastTime, "field 'tvLastTime'");
    target.tvLastTime = finder.castView(view, R.id.tvLastTime, "field 'tvLastTime'");
    view = finder.findRequiredView(source, R.id.tvNotificationNum, "field 'tvNotificationNum'");
    target.tvNotificationNum = finder.castView(view, R.id.tvNotificationNum, "field 'tvNotificationNum'");
    view = finder.findRequiredView(source, R.id.rlChat, "method 'openCustomer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCustomer();
      }
    });
    view = finder.findRequiredView(source, R.id.rlNotification, "method 'openNotification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNotification();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvChatContent = null;
    target.tvUnReadChat = null;
    target.tvLastTime = null;
    target.tvNotificationNum = null;
  }
}
