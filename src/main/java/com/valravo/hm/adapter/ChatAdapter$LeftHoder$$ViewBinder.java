/*
 * Wires ChatAdapter.LeftHoder to a received-message row: four required views become fields, and
 * ivContent also gets a debounced click that calls openBigPicture. unbind nulls all four fields.
 */
package com.valravo.hm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class ChatAdapter$LeftHoder$$ViewBinder<T extends com.valravo.hm.adapter.ChatAdapter.LeftHoder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvChatContent, "field 'tvChatContent'");
    target.tvChatContent = finder.castView(view, R.id.tvChatContent, "field 'tvChatContent'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
    // ivContent is looked up once for both uses, so the listener sits on the same view that is
    // stored in the field. The message text names both uses for the error raised when the id is
    // missing.
    view = finder.findRequiredView(source, R.id.ivContent, "field 'ivContent' and method 'openBigPicture'");
    target.ivContent = finder.castView(view, R.id.ivContent, "field 'ivContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.openBigPicture();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvChatContent = null;
    target.tvTime = null;
    target.ivHead = null;
    target.ivContent = null;
  }
}
