/*
 * Wires PlayerFragment's eight view fields and four click handlers from a Finder over a source
 * hierarchy, then clears them again. bind looks up each view by id and casts it to the field's
 * type where needed. The tool bar, seek bar, replay, play/pause, screen switch and video container
 * views are all looked up this way. The replay, play/pause, screen switch and container views also
 * get a DebouncingOnClickListener that calls the fragment's handler method. unbind sets the same
 * eight fields back to null.
 */
package com.valravo.hm.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class PlayerFragment$$ViewBinder<T extends PlayerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field and method, so a missing id is reported by the binding
   * it broke. bind has to run before any fragment code reads these fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llToolBar, "field 'mToolBar'");
    // mToolBar is declared as a plain View, so the found view is stored without a cast.
    target.mToolBar = view;
    view = finder.findRequiredView(source, R.id.sbSlidBar, "field 'mSeekBar'");
    target.mSeekBar = finder.castView(view, R.id.sbSlidBar, "field 'mSeekBar'");
    view = finder.findRequiredView(source, R.id.tvReplay, "field 'mReplay' and method 'onReplayClick'");
    target.mReplay = finder.castView(view, R.id.tvReplay, "field 'mReplay'");
    // The debouncing listener filters rapid repeat taps, so one burst of taps reaches
    // onReplayClick once instead of once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onReplayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvDuration, "field 'mDuration'");
    target.mDuration = finder.castView(view, R.id.tvDuration, "field 'mDuration'");
    view = finder.findRequiredView(source, R.id.tvCurrentTime, "field 'mCurrentTime'");
    target.mCurrentTime = finder.castView(view, R.id.tvCurrentTime, "field 'mCurrentTime'");
    view = finder.findRequiredView(source, R.id.imgPlayPasue, "field 'mPlayPasue' and method 'onPlayPasueClick'");
    target.mPlayPasue = finder.castView(view, R.id.imgPlayPasue, "field 'mPlayPasue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // onPlayPasueClick and onVideoContainerClick take the clicked view, so p0 is passed on
        // here; the other two handlers take no argument.
        target.onPlayPasueClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgScreenSwitch, "field 'mScreenSwitch' and method 'onScreenSwitchClick'");
    target.mScreenSwitch = finder.castView(view, R.id.imgScreenSwitch, "field 'mScreenSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onScreenSwitchClick();
      }
    });
    view = finder.findRequiredView(source, R.id.flVideoContainer, "field 'flContainer' and method 'onVideoContainerClick'");
    target.flContainer = finder.castView(view, R.id.flVideoContainer, "field 'flContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onVideoContainerClick(p0);
      }
    });
  }

  /**
   * After this the handler's mToolBar null checks in PlayerFragment are what keep late toolbar
   * messages from failing.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mSeekBar = null;
    target.mReplay = null;
    target.mDuration = null;
    target.mCurrentTime = null;
    target.mPlayPasue = null;
    target.mScreenSwitch = null;
    target.flContainer = null;
  }
}
