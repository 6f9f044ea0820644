package com.valravo.hm;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valravo.hm.activity.BaseActivity;

/** An activity that shows one pager, as NeiCanFragment's view pager does in MainActivity. */
public class PagerHost extends BaseActivity {

    /** Scrolls the list to its top and drags it down, or to its end and drags it up, as a finger does. */
    public static void pull(PullToRefreshListView ptr, boolean down) {
        ListView list = ptr.getRefreshableView();
        while (list.canScrollList(down ? -1 : 1)) {
            list.scrollListBy(down ? -list.getHeight() / 2 : list.getHeight() / 2);
        }
        float x = ptr.getWidth() / 2f;
        float from = down ? 40 : ptr.getHeight() - 40;
        float to = down ? from + 320 : from - 320;
        touch(ptr, MotionEvent.ACTION_DOWN, x, from);
        for (int i = 1; i <= 8; i++) {
            touch(ptr, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 8);
        }
        touch(ptr, MotionEvent.ACTION_UP, x, to);
    }

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
