/*
 * Wires CourseActivity's views and click handlers to the inflated layout through ButterKnife's
 * ViewBinder contract. bind looks up each id in source with findRequiredView, which throws with
 * the quoted description if the id is absent. It then casts each view into the matching field.
 * unbind only nulls those fields again.
 */
package com.valravo.hm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class CourseActivity$$ViewBinder<T extends CourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivCourse1, "field 'ivCourse1'");
    target.ivCourse1 = finder.castView(view, R.id.ivCourse1, "field 'ivCourse1'");
    view = finder.findRequiredView(source, R.id.ivCourse2, "field 'ivCourse2'");
    target.ivCourse2 = finder.castView(view, R.id.ivCourse2, "field 'ivCourse2'");
    view = finder.findRequiredView(source, R.id.rlCourse1, "field 'rlCourse1'");
    target.rlCourse1 = finder.castView(view, R.id.rlCourse1, "field 'rlCourse1'");
    view = finder.findRequiredView(source, R.id.rlCourse2, "field 'rlCourse2'");
    target.rlCourse2 = finder.castView(view, R.id.rlCourse2, "field 'rlCourse2'");
    view = finder.findRequiredView(source, R.id.ivCourse3, "field 'ivCourse3'");
    target.ivCourse3 = finder.castView(view, R.id.ivCourse3, "field 'ivCourse3'");
    view = finder.findRequiredView(source, R.id.svParent, "field 'svParent'");
    target.svParent = finder.castView(view, R.id.svParent, "field 'svParent'");
    // ivDownCourse is both a field and a click target, so one lookup serves both and the
    // description names both.
    view = finder.findRequiredView(source, R.id.ivDownCourse, "field 'ivDownCourse' and method 'down'");
    target.ivDownCourse = finder.castView(view, R.id.ivDownCourse, "field 'ivDownCourse'");
    // DebouncingOnClickListener drops further clicks until its reset runs on the main thread, so a
    // quick double tap calls down only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.down();
      }
    });
    // btnStart has no field; it is looked up only to attach the listener that calls
    // openLoginActivity.
    view = finder.findRequiredView(source, R.id.btnStart, "method 'openLoginActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openLoginActivity();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivCourse1 = null;
    target.ivCourse2 = null;
    target.rlCourse1 = null;
    target.rlCourse2 = null;
    target.ivCourse3 = null;
    target.svParent = null;
    target.ivDownCourse = null;
  }
}
