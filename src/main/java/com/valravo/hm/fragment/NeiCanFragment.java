package com.valravo.hm.fragment;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.valravo.hm.R;
import com.valravo.hm.activity.BaseActivity;
import com.valravo.hm.activity.MainActivity;
import com.valravo.hm.adapter.ViewPagerAdapter;
import com.valravo.hm.model.MainSlideEvent;
import com.valravo.hm.pager.ArticlePager;
import com.valravo.hm.pager.PagerLoader;
import com.valravo.hm.pager.VideoPager;
import com.valravo.hm.widget.MyViewPage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NeiCanFragment extends BaseFragment<BaseActivity> implements MainActivity.Slidably {
    @Bind({R.id.tvArticle, R.id.tvVideo}) List<TextView> tvs;

    @Bind(R.id.mvpNeican) MyViewPage mvpNeican ;
    private ArticlePager mArticlePager ;
    private VideoPager mVideoPager ;
    private int curIndex = 0;//当前Fragment索引
    public final static int INDEX = 0;

    public NeiCanFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.neican_fragment;
    }
    @Override
    protected void init() {
        mArticlePager = new ArticlePager(mActivity);
        mVideoPager = new VideoPager(mActivity) ;
        List<PagerLoader<BaseActivity>> loaders = new ArrayList<>() ;
        loaders.add(mArticlePager) ;
        loaders.add(mVideoPager) ;
        mvpNeican.setAdapter(new ViewPagerAdapter(loaders));
        mvpNeican.setCurrentItem(0);
        mvpNeican.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }



    @OnClick(R.id.tvArticle) public void onArticleClick(){
        mvpNeican.setCurrentItem(ArticlePager.INDEX);
    }

    @OnClick(R.id.tvVideo) public void onVideoClick(){
        mvpNeican.setCurrentItem(VideoPager.INDEX);
    }

    @OnPageChange(R.id.mvpNeican) public void onPagerChanged(int position){
        for (TextView tv : tvs){
            tv.setTextColor(getResources().getColor(R.color.black));
        }
        tvs.get(position).setTextColor(getResources().getColor(R.color.red));
        curIndex = position;
        EventBus.getDefault().post(new MainSlideEvent(INDEX, position));

    }

    @Override
    public int getCurIndex() {
        return curIndex;
    }
}
