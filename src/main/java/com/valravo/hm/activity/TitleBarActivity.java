/*
 * Builds each screen from two subclass hooks: bindTitleBar supplies a title bar and
 * getContentViewId supplies a layout. In onCreate the title bar is created first. The content is
 * then inflated either into flContent of a shared title-bar layout or on its own. Next the title
 * bar's view is added to the container named by getTitleBarInsertId, and the result becomes the
 * content view. Lifecycle calls are then passed on to the title bar when one exists.
 */
package com.valravo.hm.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valravo.hm.R;
import com.valravo.hm.titlebar.TitleBar;

public abstract class TitleBarActivity<T extends TitleBar> extends BaseActivity {
    private T mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         /* title bar init */
        mTitleBar = bindTitleBar();

        View rootView = null;
        // With the default insert id, the content goes inside flContent of title_bar_activity. A
        // subclass that returns another id needs a ViewGroup with that id in its own layout.
        if (R.id.flTitleBarParentActivity == getTitleBarInsertId()) {
            rootView = LayoutInflater.from(this).inflate(R.layout.title_bar_activity, null);
            LayoutInflater.from(this).inflate(getContentViewId(), (FrameLayout) rootView.findViewById(R.id.flContent));

            // A null title bar skips both the insertion and the status-bar adjustment.
            if (mTitleBar != null) {
                ((FrameLayout) rootView.findViewById(getTitleBarInsertId())).addView(mTitleBar.getContentView());
                increaseStatusHight(rootView);
            }
        } else {
            rootView = LayoutInflater.from(this).inflate(getContentViewId(), null);

            if (mTitleBar != null) {
                ((ViewGroup) rootView.findViewById(getTitleBarInsertId())).addView(mTitleBar.getContentView());
                increaseStatusHight(rootView);
            }
        }
        setContentView(rootView);

        if (mTitleBar != null) {
            mTitleBar.onCreate(savedInstanceState);
        }

    }

    //给状态栏扩大空间
    private void increaseStatusHight(View rootView) {
        // On KitKat and later, when getStatusBar() is true, the container grows by the status-bar
        // height and the title bar content gets the same extra top padding. For example, a 48px
        // container with a 24px status bar becomes 72px, with the content shifted down 24px. The
        // content is set to fill the container, so the padding pushes it below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && getStatusBar()) {
            //让布局的给出状态栏的空间
            ViewGroup top= (ViewGroup) rootView.findViewById(getTitleBarInsertId());
            //给布局添加高度
            top.getLayoutParams().height=top.getLayoutParams().height+getSystemBarTintManager().getConfig().getStatusBarHeight();
            //给内容添加padding，把内容向下移动
            View content=mTitleBar.getContentView();
            content.getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;
            content.getLayoutParams().height=ViewGroup.LayoutParams.MATCH_PARENT;
            content.setPadding(content.getPaddingLeft(),content.getPaddingTop()+getSystemBarTintManager().getConfig().getStatusBarHeight(),content.getPaddingRight(),content.getPaddingBottom());
        }

   }
     /**
     *
     * @return
     *
     *          标题栏需要放到哪里
     */
    protected int getTitleBarInsertId(){
        return R.id.flTitleBarParentActivity;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(mTitleBar!=null){
            mTitleBar.onStart();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mTitleBar!=null){
            mTitleBar.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(mTitleBar!=null){
            mTitleBar.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(mTitleBar!=null){
            mTitleBar.onStop();
        }
    }

    protected T getTitleBar() {
        return mTitleBar;
    }

    /**
     * 需要设置什么样的titlebar，就new哪个titlebar
     * @return
     */
    protected abstract T bindTitleBar();

    /**
     * 里面的内容
     * @return
     */
    protected abstract int getContentViewId();

}
