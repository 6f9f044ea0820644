/*
 * Shows the user's operation history in a list and lets the user reorder or filter it through
 * three header popups. Clicking a header toggles its popup and dims the page with bgShadow.
 * Picking an item either sorts the adapter's list by creation time or stock code, or rebuilds
 * tempData from data by operation value and hands tempData to the adapter. data holds the full
 * history delivered through onHistoryDataGot, which sorts it by ascending time through the toggle
 * in sortData. The tip view follows the shared ShareData.SWORD_BOUGHT flag when the view is
 * created.
 */
package com.valravo.hm.pager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valravo.hm.R;
import com.valravo.hm.activity.BaseActivity;
import com.valravo.hm.adapter.SwordHistoryAdapter;
import com.valravo.hm.common.ShareData;
import com.valravo.hm.model.SwordHistoryData;
import com.valravo.hm.popup.SpinnerPopUpWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OperatingRecordPager extends PagerLoader<BaseActivity> implements
        PagerLoader.ViewCreatedListener {
    public static final int INDEX = 2;
    @Bind(R.id.llDate)
    LinearLayout llDate;
    @Bind(R.id.llCode)
    LinearLayout llCode;
    @Bind(R.id.llDirection)
    LinearLayout llDirection;
    @Bind({R.id.llDate, R.id.llCode, R.id.llDirection})
    LinearLayout[] llSorters;
    @Bind(R.id.lvHistory)
    ListView lvHistory;
    @Bind(R.id.tvTip)
    TextView tvTip;
    @Bind(R.id.bgShadow)
    View bgShadow;
    private SpinnerPopUpWindow codeWindow; // 代码排序窗口
    private SpinnerPopUpWindow dealStateWindow; // 买卖筛选窗口
    private SpinnerPopUpWindow timeWindow; // 时间排序窗口
    private SwordHistoryAdapter adapter;
    /**
     * The full, unfiltered history; onHistoryDataGot clears and refills this one list object
     * rather than replacing it.
     */
    private List<SwordHistoryData> data = new ArrayList<SwordHistoryData>();
    /**
     * The filtered list built from data by the direction popup; keeping it separate means
     * filtering removes nothing from data.
     */
    private List<SwordHistoryData> tempData = new ArrayList<SwordHistoryData>();
    private LinearLayout formerSorter = null;
    /**
     * Field initializers run after the PagerLoader constructor has bound the views, so this reads
     * the bound date header, not null, and the date header counts as the last-used sorter from the
     * start.
     */
    private LinearLayout currentSorter = llDate;

    /**
     * The superclass constructor has already inflated and bound the views, so onInit and
     * initSpinner can use lvHistory and bgShadow; initSpinner creates the three popups that the
     * header click handlers use.
     */
    public OperatingRecordPager(BaseActivity activity) {
        super(activity);
        onInit();
        initSpinner();
    }

    @Override
    public void onInit() {
        adapter = new SwordHistoryAdapter(getActivity(), data);
        lvHistory.setAdapter(adapter);
    }

    /**
     * 检查是否已买剑
     */
    public void checkIfSwordBought() {
        // OperatingRecordPagerII writes this shared static flag from its server replies; the tip
        // shows only while the flag is false.
        if (ShareData.SWORD_BOUGHT) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.llDate)
    public void sortByDate(View view) {
        // Each header click toggles its own popup: a second click while the popup is showing
        // dismisses it, and the dismiss listener set in initSpinner hides the shadow again.
        if (timeWindow.isShowing()) {
            timeWindow.dismiss();
        } else {
            // The shadow is shown before the popup opens and is hidden only by that popup's
            // dismiss listener.
            bgShadow.setVisibility(View.VISIBLE);
            timeWindow.showAsDropDown(view, 0, 0);
        }
    }

    @OnClick(R.id.llCode)
    public void sortByCode(View v) {
        if (codeWindow.isShowing()) {
            codeWindow.dismiss();
        } else {
            bgShadow.setVisibility(View.VISIBLE);
            codeWindow.showAsDropDown(v, 0, 0);
        }
    }

    @OnClick(R.id.llDirection)
    public void sortByDirection(View view) {
        if (dealStateWindow.isShowing()) {
            dealStateWindow.dismiss();
        } else {
            bgShadow.setVisibility(View.VISIBLE);
            dealStateWindow.showAsDropDown(view, 0, 0);

        }
    }

    /**
     * Toggles the order for the given header: sorts ascending by that header's key when the header
     * differs from the one used last, and reverses the current order when it is the same header.
     * For example, code then code gives codes ascending then descending, and date after that
     * re-sorts by time ascending.
     */
    private void sortData(View view) {
        formerSorter = currentSorter;
        currentSorter = (LinearLayout) view;
        if (view == llDate) {
            if (formerSorter != llDate) {
                Collections.sort(data, new Comparator<SwordHistoryData>() {

                    @Override
                    public int compare(SwordHistoryData lhs, SwordHistoryData rhs) {
                        return Long.valueOf(lhs.getCreateTime()).compareTo(Long.valueOf(rhs.getCreateTime()));
                    }
                });
            } else {
                Collections.reverse(data);
            }
            adapter.notifyDataSetChanged();
        } else if (view == llCode) {
            if (formerSorter != llCode) {
                Collections.sort(data, new Comparator<SwordHistoryData>() {

                    @Override
                    public int compare(SwordHistoryData lhs, SwordHistoryData rhs) {
                        // Strings compare character by character, so codes sort lexically, e.g.
                        // "000001" before "600000".
                        return lhs.getStockCode().compareTo(rhs.getStockCode());
                    }
                });
            } else {
                Collections.reverse(data);
            }
            adapter.notifyDataSetChanged();
        } else if (view == llDirection) {
            if (formerSorter != llDirection) {
                Collections.sort(data, new Comparator<SwordHistoryData>() {

                    @Override
                    public int compare(SwordHistoryData lhs, SwordHistoryData rhs) {
                        return lhs.getOperation().compareTo(rhs.getOperation());
                    }
                });
            } else {
                Collections.reverse(data);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        // The PagerLoader constructor calls this before it checks listener, so setting listener
        // here is what makes onViewCreated run right after binding.
        listener = this;
        return R.layout.yujianjilu;
    }

    @Override
    public void onRelease() {
    }

    /**
     * A null list is ignored and keeps the previous contents. A new list is shown whole, also
     * when the direction filter has switched the adapter to tempData.
     */
    public void onHistoryDataGot(List<SwordHistoryData> _data) {
        if (_data != null) {
            data.clear();
            data.addAll(_data);
            adapter.setDatas(data);
            // No header counts as the last one, so the toggle sorts the new list by date instead
            // of reversing it.
            currentSorter = null;
            sortData(llDate);
        }
    }

    @Override
    public void onViewCreated() {
        // Runs inside the PagerLoader constructor, before this class's field initializers and
        // onInit, so only bound views such as tvTip may be used here.
        checkIfSwordBought();
    }

    /**
     * 初始化窗口
     */
    private void initSpinner() {
        // 代码排序窗口
        ArrayList<String> codes = new ArrayList<String>();
        // Position 0 is the ascending entry and position 1 the descending one; the switch in the
        // click listener below depends on this order.
        codes.add(getActivity().getString(R.string.from_small_to_large));
        codes.add(getActivity().getString(R.string.from_large_to_small));
        codeWindow = new SpinnerPopUpWindow(getActivity(), codes,
                R.layout.operate_state_item, R.id.tvItemState);

        codeWindow.setOnItemClickListener(new SpinnerPopUpWindow.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        // Collections.sort is stable, so records with equal codes keep their
                        // previous relative order.
                        Collections.sort(adapter.getDatas(), new Comparator<SwordHistoryData>() {

                            @Override
                            public int compare(SwordHistoryData lhs, SwordHistoryData rhs) {
                                return lhs.getStockCode().compareTo(rhs.getStockCode());
                            }
                        });
                        break;
                    case 1:
                        Collections.sort(adapter.getDatas(), new Comparator<SwordHistoryData>() {

                            @Override
                            public int compare(SwordHistoryData lhs, SwordHistoryData rhs) {
                                // Negating the comparison reverses the order, so the largest code
                                // comes first.
                                return -lhs.getStockCode().compareTo(rhs.getStockCode());
                            }
                        });
                        break;
                    default:
                        break;
                }
                adapter.notifyDataSetChanged();
                // Jumping to the first row shows the start of the re-sorted list rather than the
                // old scroll position.
                lvHistory.setSelection(0);
            }
        });
        codeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // The shadow goes away on each dismiss of this popup, including one caused by a
                // second header click.
                bgShadow.setVisibility(View.GONE);
            }
        });

        // 时间排序窗口
        ArrayList<String> date = new ArrayList<String>();
        date.add(getActivity().getString(R.string.from_morning_to_night));
        date.add(getActivity().getString(R.string.from_night_to_morning));
        timeWindow = new SpinnerPopUpWindow(getActivity(), date, R.layout.operate_state_item,
                R.id.tvItemState);

        timeWindow.setOnItemClickListener(new SpinnerPopUpWindow.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        Collections.sort(adapter.getDatas(), new Comparator<SwordHistoryData>() {

                            @Override
                            public int compare(SwordHistoryData lhs, SwordHistoryData rhs) {
                                return Long.valueOf(lhs.getCreateTime()).compareTo(Long.valueOf(rhs.getCreateTime()));
                            }
                        });
                        break;
                    case 1:
                        Collections.sort(adapter.getDatas(), new Comparator<SwordHistoryData>() {

                            @Override
                            public int compare(SwordHistoryData lhs, SwordHistoryData rhs) {
                                return -Long.valueOf(lhs.getCreateTime()).compareTo(Long.valueOf(rhs.getCreateTime()));
                            }
                        });
                        break;
                    default:
                        break;
                }
                adapter.notifyDataSetChanged();
                lvHistory.setSelection(0);

            }
        });
        timeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                bgShadow.setVisibility(View.GONE);
            }
        });

        // 买卖操作筛选窗口
        ArrayList<String> state = new ArrayList<String>();
        state.add(getActivity().getString(R.string.all));
        state.add(getActivity().getString(R.string.buy));
        state.add(getActivity().getString(R.string.sale));
        dealStateWindow = new SpinnerPopUpWindow(getActivity(), state,
                R.layout.operate_state_item, R.id.tvItemState);

        dealStateWindow.setOnItemClickListener(new SpinnerPopUpWindow.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {

                switch (position) {
                    case 0:
                        // Position 0 copies every record, so the adapter shows the full history,
                        // but through tempData.
                        tempData.clear();
                        tempData.addAll(data);
                        break;
                    case 1:
                        tempData.clear();
                        for (SwordHistoryData shd : data) {
                            // Keeps, in data's current order, the records whose operation string
                            // equals "1"; position 2 does the same with "2".
                            if (shd.getOperation().equals("1")) {
                                tempData.add(shd);
                            }
                        }
                        break;
                    case 2:
                        tempData.clear();
                        for (SwordHistoryData shd : data) {
                            if (shd.getOperation().equals("2")) {
                                tempData.add(shd);
                            }
                        }
                        break;
                    default:
                        break;
                }
                // The adapter is switched to tempData after every pick, and
                // notifyDataSetInvalidated makes the list rebuild from it.
                adapter.setDatas(tempData);
                adapter.notifyDataSetInvalidated();

                lvHistory.setSelection(0);
            }
        });
        dealStateWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                bgShadow.setVisibility(View.GONE);

            }
        });
    }
}
