package com.valravo.hm.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.valravo.hm.activity.BaseActivity;
import com.valravo.hm.pager.PagerLoader;

import java.util.List;

/**
 * Pages over the pagers' own views: each pager inflates its view once with no parent, and the
 * adapter attaches it while its page is in use.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private List<PagerLoader<BaseActivity>> pagers;

    public ViewPagerAdapter(List<PagerLoader<BaseActivity>> pagers) {
        this.pagers = pagers;
    }

    @Override
    public int getCount() {
        return pagers.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pager returns the same view each time, so destroyItem must have detached it before
        // it is added again; a view that still has a parent cannot be added.
        View view = pagers.get(position).getContainView();
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view itself.
        return view == object;
    }
}
