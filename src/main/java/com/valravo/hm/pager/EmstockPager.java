/*
 * Requests a list of recommended stocks when the pager is built and shows them as a vertical
 * flippable card stack with a circle page indicator, or an empty view when the list has no
 * entries. The HTTP callback sets the shared lock flag and stock list, then hands one adapter to
 * both the stack and the indicator. The inner adapter reads that list and flag to fill each card,
 * tinting it from two background arrays by position and hiding the change row when locked. Tapping
 * a card opens the article screen with the stock's ids in a bundle.
 */
package com.valravo.hm.pager;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.valravo.hm.R;
import com.valravo.hm.activity.BaseActivity;
import com.valravo.hm.activity.RecommendStockArticleActivity;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.model.RecommendStock;
import com.valravo.hmwidget.CircleIndicator;
import com.valravo.hmwidget.FlippableStackView;
import com.valravo.hmwidget.StackPageTransformer;

import java.util.List;

/**
 * 牛股
 */
public class EmstockPager extends PagerLoader<BaseActivity> {
    public static final int INDEX = 0;

    @Bind(R.id.stackView)
    FlippableStackView stackView;

    @Bind(R.id.indicator)
    CircleIndicator indicator;

    @Bind(R.id.empty)
    View empty;

    private List<RecommendStock> stocks;
    
    /**
     * Rewritten on every response: true exactly when the response id is 400, false otherwise. The
     * adapter reads it each time it builds a card, so it picks between the lock overlay and the
     * change row.
     */
    public boolean isLock = true;   //是否需要付费用户

    /**
     * 时间标签背景
     */
    int[] bookmarks = new int[]{
            R.drawable.bg_blue,
            R.drawable.bg_organe,
            R.drawable.bg_purple,
            R.drawable.bg_red};
    /**
     * 内容背景
     */
    int[] backgrouds = new int[]{
            R.drawable.bg_blue_stack,
            R.drawable.bg_yellow_stack,
            R.drawable.bg_purple_stack,
            R.drawable.bg_red_stack};

    int curColorIndex = 0;
    
    /**
     * The request starts here, at construction, and its callback writes to the bound view fields,
     * so they must be bound before the response arrives.
     */
    public EmstockPager(BaseActivity context) {
        super(context);
        onInit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.emstock_pager;
    }

    @Override
    public void onInit() {
        getActivity().getHttpClient().post(HttpConfig.URL_BULL_STOCK, null, new CommonRequestListener() {
            @Override
            public void onFinish(BaseResponse response) {
                // Id 400 is not dropped as a failure: the check below still shows its list, but
                // each card gets the lock overlay.
                if (response.getId() == 400) {
                    isLock = true; //显示遮罩
                } else {
                    isLock = false;
                }

                // Any other failed response leaves the stack, indicator and empty view exactly as
                // they were.
                if (response.isSuccess() || response.getId() == 400) {
                    stocks = response.getList(RecommendStock.class);
                    if (stocks.size() > 0) {
                        // The stack is configured before setAdapter. The same adapter instance
                        // goes to the indicator so both count the same pages, and the indicator's
                        // listener follows the stack's page changes.
                        stackView.initStack(2, StackPageTransformer.Orientation.VERTICAL);
                        MyPagerAdapter adapter = new MyPagerAdapter();
                        stackView.setAdapter(adapter);
                        indicator.setAdapter(adapter);
                        stackView.setOnPageChangeListener(indicator.getListener());
                        empty.setVisibility(View.GONE);
                        stackView.setVisibility(View.VISIBLE);
                    } else {
                        empty.setVisibility(View.VISIBLE);
                        stackView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Pages come from the stocks list set by the latest accepted response; getCount reads its
     * size, and the adapter is only built once that list is non-empty.
     */
    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dummy, container, false);
            container.addView(view);
            RelativeLayout rlParent = (RelativeLayout) view.findViewById(R.id.rlParent);
            TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
            TextView tvStockNameAndCode = (TextView) view.findViewById(R.id.tvStockNameAndCode);
            TextView tvIncrease = (TextView) view.findViewById(R.id.tvIncrease);
            TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            TextView tvReason = (TextView) view.findViewById(R.id.tvReason);
            FrameLayout flLock = (FrameLayout) view.findViewById(R.id.flLock);
            LinearLayout llIncrease = (LinearLayout) view.findViewById(R.id.llIncrease);

            final RecommendStock rs = stocks.get(position);
            // Both arrays have four entries, so colours repeat every four cards: position 5 gives
            // 5 % 4 = 1, the second content and tab background.
            rlParent.setBackgroundResource(backgrouds[position % backgrouds.length]);
            tvTime.setBackgroundResource(bookmarks[position % bookmarks.length]);
            tvTime.setText("推荐时间　" + rs.getCreateDate());
            tvStockNameAndCode.setText(rs.getStockName() + "  " + rs.getStockCode());
            tvIncrease.setText(rs.getStockChange() + "%");
            tvPrice.setText(rs.getNowPrice() + "");
            // A null or empty text leaves the reason blank instead of showing the prefix alone.
            tvReason.setText(TextUtils.isEmpty(rs.getText()) ? "" : "推荐理由:" + rs.getText());

            if (isLock) {
                flLock.setVisibility(View.VISIBLE);
                llIncrease.setVisibility(View.GONE);
            } else {
                flLock.setVisibility(View.GONE);
                llIncrease.setVisibility(View.VISIBLE);
            }

            rlParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Null, the literal string "null" and empty info all count as no article: a
                    // toast is shown and nothing opens.
                    if (rs.getInfo() == null || rs.getInfo().equals("null") || TextUtils.isEmpty(rs.getInfo())) {
                        showShortToast(R.string.no_article);
                        return;
                    }
                    // The article screen reads the stock from these three keys; unlike the history
                    // list, no "url" entry is added.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", rs.getId());
                    bundle.putString("resouce_id", rs.getInfo());
                    bundle.putString("uniqueCode", rs.getUniqueCode());
                    getActivity().openActivity(RecommendStockArticleActivity.class, bundle);
                }
            });

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return stocks.size();
        }

        /**
         * Each page object is the inflated view itself, so destroyItem removes it directly and
         * this check is plain identity.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onRelease() {

    }
}
