/*
 * Shows a pull-to-refresh list of videos, with HMPull2Refresh driving the loading and calling back
 * into this pager to build the VideoAdapter and to fetch each page through onLoadData. onLoadData
 * posts the given params to the video URL, hands the total page count and the returned videos to
 * mPull2Refresh, then ends the refresh. Tapping a row looks up its video in mPull2Refresh's list
 * and opens VideoDetailActivity with that video's code, id and unique code.
 */
package com.valravo.hm.pager;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.valravo.hm.R;
import com.valravo.hm.activity.BaseActivity;
import com.valravo.hm.activity.VideoDetailActivity;
import com.valravo.hm.adapter.VideoAdapter;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.model.NeicanVideo;
import com.valravo.hm.model.Video;
import com.valravo.hm.prt.HMPull2Refresh;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;
import java.util.Map;

/**
 * 视频首页
 */
public class VideoPager extends PagerLoader<BaseActivity> implements HMPull2Refresh.IPull2RefreshListener<Video> {

    @Bind(R.id.lvVideo)
    protected PullToRefreshListView lvVideo;//视频列表

    private VideoAdapter adapter;
    private HMPull2Refresh<Video, ListView> mPull2Refresh;

    public static final int INDEX = 1;

    public VideoPager(BaseActivity activity) {
        super(activity);
        // onInit dereferences lvVideo, so the view must already be bound by the time the
        // constructor reaches this call.
        onInit();//初始化组件触发&绑定事件
    }


    @Override
    public void onInit() {
        mPull2Refresh = new HMPull2Refresh<Video, ListView>(mActivity, lvVideo, this);//实例化
        lvVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions run one ahead of the data list, so position 0 maps to no video and
                // is ignored; tapping position 3 opens the video at index 2.
                int index = position - 1;
                if (index >= 0) {
                    Video video = mPull2Refresh.getList().get(index);
                    Bundle bundle = new Bundle();
                    bundle.putString("vu", video.getCode());
                    bundle.putString("vId", video.getId());
                    bundle.putString("uniqueCode", video.getUniqueCode());
                    mActivity.openActivity(VideoDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void onRelease() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_pager;
    }

    @Override
    public void onPreRefresh() {

    }

    @Override
    public BaseAdapter getAdapter(List<Video> datas) {
        // Each call replaces the stored adapter with a new one over the given list.
        adapter = new VideoAdapter(mActivity, datas);
        return adapter;
    }

    @Override
    public void putParams(Map<String, String> params) {

    }

    @Override
    public void onLoadData(Map<String, String> params) {
        mActivity.post(HttpConfig.URL_NEICAN_VIDEOS, params, new CommonRequestListener() {
            @Override
            public void onFinish(BaseResponse response) {
                // Every branch below ends with onRefreshComplete, so the refresh finishes whether
                // the request fails, the body is missing or the video list is null.
                if (response.isSuccess()) {
                    NeicanVideo neicanVideo = response.getObj(NeicanVideo.class);
                    if (null != neicanVideo) {
                        // The total page count is passed on before any videos are added.
                        int total = neicanVideo.getPage().getTotalPage();
                        mPull2Refresh.setTotalPage(total);
                        List<Video> videos = neicanVideo.getList();
                        if (null != videos) {
                            mPull2Refresh.addDatas(videos);
                            mPull2Refresh.onRefreshComplete();
                        } else {
                            mPull2Refresh.onRefreshComplete();
                        }
                    } else {
                        mPull2Refresh.onRefreshComplete();
                    }
                } else {
                    mPull2Refresh.onRefreshComplete();
                }
            }
        });
    }
}
