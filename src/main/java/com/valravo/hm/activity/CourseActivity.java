/*
 * Shows a full-screen introduction tour on the first launch and a splash image on later ones,
 * chosen by the isFirst flag in SPUtil's shared preferences. onCreate sizes the three images to
 * the screen height. It then either schedules MainActivity after a delay, or starts the arrow
 * animation and a ScrollView touch listener that pages by one screen per release. A tap on
 * ivDownCourse pages down the same way. A tap on btnStart opens LoginActivity, finishes this
 * screen and stores isFirst as false so the tour is skipped next time.
 */
package com.valravo.hm.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valravo.hm.R;
import com.valravo.hm.util.SPUtil;

public class CourseActivity extends BaseActivity {

    @Bind(R.id.ivCourse1)
    ImageView ivCourse1;
    @Bind(R.id.ivCourse2)
    ImageView ivCourse2;
    @Bind(R.id.rlCourse1)
    RelativeLayout rlCourse1;
    @Bind(R.id.rlCourse2)
    RelativeLayout rlCourse2;
    @Bind(R.id.ivCourse3)
    ImageView ivCourse3;
    @Bind(R.id.svParent)
    ScrollView svParent;
    @Bind(R.id.ivDownCourse)
    ImageView ivDownCourse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_activity);
        // Each image gets exactly the screen height so that one page equals one ScrollView height,
        // which the paging steps rely on; the params change before the first layout pass, so that
        // pass picks up the new heights.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        ivCourse1.getLayoutParams().height = height;
        ivCourse2.getLayoutParams().height = height;
        ivCourse3.getLayoutParams().height = height;
        // Once "isFirst" is stored as false (after the tour), the tour pages are hidden and only
        // the third image shows; after 1500 ms MainActivity opens.
        if (!SPUtil.getSP().getBoolean("isFirst", true)) {
            rlCourse1.setVisibility(View.GONE);
            rlCourse2.setVisibility(View.GONE);
            ivCourse3.setVisibility(View.VISIBLE);
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    openActivity(MainActivity.class);
                }
            };
            handler.postDelayed(r, 1500);
        } else {
            // The bobbing animation starts once, when the first layout has run.
            ivDownCourse.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ivDownCourse.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // Offsets the arrow vertically by up to 20 px; CycleInterpolator(2) runs two
                    // sine cycles per 2000 ms, so it swings between -20 and +20 px about once a
                    // second, with no end.
                    Animation animation = new TranslateAnimation(0, 0, 0, 20);
                    animation.setInterpolator(new CycleInterpolator(2));
                    animation.setDuration(2000);
                    animation.setRepeatCount(Animation.INFINITE);
                    ivDownCourse.startAnimation(animation);
                }
            });
            // On release, page down from the top or page up from anywhere else
            svParent.setOnTouchListener(new View.OnTouchListener() {
                // Set at ACTION_DOWN so the direction depends on where the gesture began, not
                // where it ended.
                boolean isTop = true;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (svParent.getScrollY() == 0) {
                                isTop = true;
                            } else {
                                isTop = false;
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            if (isTop) {
                                svParent.smoothScrollBy(0, svParent.getHeight());
                            } else {
                                svParent.smoothScrollBy(0, -svParent.getHeight());
                            }
                            // Consuming the release keeps the ScrollView from flinging on its own;
                            // with a 1920 px view, a release begun at scrollY 0 scrolls to 1920
                            // and the next one scrolls back to 0.
                            return true;
                    }
                    return false;
                }
            });
        }

    }

    @OnClick(R.id.ivDownCourse)
    void down() {
        svParent.smoothScrollBy(0, svParent.getHeight());
    }

    @OnClick(R.id.btnStart)
    void openLoginActivity() {
        openActivity(LoginActivity.class);
        defaultFinish();
        // commit writes synchronously, so the flag is saved before this method returns.
        SPUtil.getEditor().putBoolean("isFirst", false).commit();
    }
}
