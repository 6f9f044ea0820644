/*
 * Loads the operation history from the server page by page and shows it as a pull-to-refresh list
 * with a date header before each new group. onInit sets the adapter and requests page 1. Pulling
 * down, or picking a date in the adapter's date dialog, clears the list and restarts at page 1,
 * while pulling up requests the next page until the reply's total page count is reached. onGotData
 * flattens each reply into recordList and updates the shared ShareData.SWORD_BOUGHT flag and the
 * tip view from the reply's status.
 */
package com.valravo.hm.pager;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.valravo.hm.R;
import com.valravo.hm.activity.BaseActivity;
import com.valravo.hm.adapter.RecordAdapter;
import com.valravo.hm.common.ShareData;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.dialog.DateDialog;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.model.OperatingRecord;
import com.valravo.hm.model.PageModel;
import com.valravo.hm.model.RecordStock;
import com.valravo.hm.model.StockRecord;
import com.valravo.hm.model.TimerRecord;
import com.valravo.hm.util.LogUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OperatingRecordPagerII extends PagerLoader<BaseActivity> implements
        PagerLoader.ViewCreatedListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    public static final int INDEX = 2;
    public static final int PAGE_SIZE = 10;
    @Bind(R.id.lvHistory)
    PullToRefreshListView lvHistory;
    @Bind(R.id.ivLoading)
    ImageView ivLoading;
    @Bind(R.id.rlLoading)
    RelativeLayout rlLoading;
    @Bind(R.id.empty)
    View empty;
    @Bind(R.id.tvTip)
    View tvTip;

    private RecordAdapter adapter;
    private PageModel<OperatingRecord> pageModel;
    /**
     * The number of the last requested page, starting at 1; each reset sets it back to 1.
     */
    private int curIndex = 1;
    private String curDate = "";
    private List<StockRecord> recordList = new ArrayList<StockRecord>();


    /**
     * The constructor only shows the spinning overlay; no request is made and no adapter is set
     * until onInit is called, and the pull handlers check for this through a null adapter.
     */
    public OperatingRecordPagerII(BaseActivity activity) {
        super(activity);
        rlLoading.setVisibility(View.VISIBLE);
        Animation loadingAnim = AnimationUtils.loadAnimation(getActivity(),
                R.anim.loading);
        ivLoading.startAnimation(loadingAnim);
    }

    @Override
    public void onInit() {
        adapter = new RecordAdapter(getActivity(), recordList, new DateDialog.OnDateSelectListener() {
            @Override
            public void onSelect(String date) {
                // A new date discards the listed pages and starts again at page 1 for that date.
                showLoading();
                recordList.clear();
                adapter.notifyDataSetChanged();
                curIndex = 1;
                curDate = date;
                loadData(curIndex, date);
            }
        });
        lvHistory.setAdapter(adapter);
        lvHistory.setMode(PullToRefreshBase.Mode.BOTH);
        lvHistory.setOnRefreshListener(this);
        loadData(curIndex, curDate);
    }

    @Override
    protected int getLayoutId() {
        listener = this;
        return R.layout.yujianjilu_ii;
    }

    private void loadData(int index, String date) {
        HashMap<String, String> param = new HashMap<String, String>();
        // Only the first product id is sent, so ShareData.YUJIAN_PRODUCTIDS must not be empty.
        param.put("productId", ShareData.YUJIAN_PRODUCTIDS.get(0));
        param.put("pageIndex", index + "");
        param.put("pageSize", PAGE_SIZE + "");
        param.put("date", date);
        getActivity().getHttpClient().post(HttpConfig.GET_YUJIAN_HISTORIES, param, new CommonRequestListener() {
            @Override
            public void onFinish(BaseResponse response) {
                // Clears both loading indicators before parsing: the activity's dialog from a date
                // pick and the pager's own overlay from construction.
                hideLoading();
                rlLoading.setVisibility(View.GONE);
                onGotData(response);
            }
        });
    }

    /**
     * Appends one reply page to recordList and inserts a TimerRecord header when a group's name
     * differs from the date of the last listed row, so a group split across pages keeps one
     * header. For example, if page 1 ends with rows dated A and page 2 holds groups A then B, only
     * B gets a new header.
     */
    private void onGotData(BaseResponse response) {
        pageModel = response.getPageModel(OperatingRecord.class);
        if (pageModel != null && pageModel.getResults() != null) {
            if (pageModel.getResults().size() == 0) {
                empty.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.GONE);
                List<StockRecord> data = new ArrayList<StockRecord>();
                for (OperatingRecord or : pageModel.getResults()) {
                    // recordList is extended only after the loop, so on the first page every group
                    // gets a header.
                    if (recordList.size() == 0) {
                        data.add(new TimerRecord(or.getGroupName()));
                    } else {
                        RecordStock temp = (RecordStock)recordList.get(recordList.size() - 1);
                        if (!temp.getDate().equals(or.getGroupName())) {
                            data.add(new TimerRecord(or.getGroupName()));
                        }
                    }
                    for (RecordStock rs : or.getGroupContent()) {
                        data.add(rs);
                    }
                }
                recordList.addAll(data);

                adapter.notifyDataSetChanged();
            }
        } else {
            empty.setVisibility(View.VISIBLE);
        }
        // Ends the pull indicator whatever the page contained.
        lvHistory.onRefreshComplete();

        if (response.isSuccess()) {
            ShareData.SWORD_BOUGHT = true;
            tvTip.setVisibility(View.GONE);
        } else if (response.getId() == 302) {
            ShareData.SWORD_BOUGHT = false;
            tvTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onViewCreated() {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogUtils.e("test", "拉上去");
        // adapter stays null until onInit has run, so the pull just stops without a request.
        if (adapter == null) {
            lvHistory.onRefreshComplete();
        } else {
            curIndex = 1;
            recordList.clear();
            adapter.notifyDataSetChanged();
            loadData(curIndex, curDate);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Without a page model (no reply yet, or one without it) there is no next page to ask for.
        if (adapter == null || pageModel == null) {
            lvHistory.onRefreshComplete();
        } else if (pageModel.getTotalPage() <= curIndex) {
            showShortToast("已经没有数据了");
            lvHistory.onRefreshComplete();
        } else {
            // curIndex holds the last loaded page, so advance before loading the next one
            curIndex++;
            loadData(curIndex, curDate);
        }
    }

}
