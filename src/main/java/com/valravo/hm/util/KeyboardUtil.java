/*
 * Shows a full-screen popup with a custom letter and number keypad above a list of stocks, filters
 * that list as keys are pressed, and hands the chosen stock to an OnSearchListener. Either
 * showKeyboardDialog stores the context and listener. init then inflates and binds a new layout
 * and loads the shared stock list into the adapter, and showPopupWindow displays it.
 * showKeyboardDialog must run before any handler, since context, window and adapter are set only
 * there. Each key press appends the button's label to mainString, and refreshList keeps the stocks
 * whose code or abbreviation starts with it.
 */
package com.valravo.hm.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.valravo.hm.R;
import com.valravo.hm.adapter.AllStockAdapter;
import com.valravo.hm.common.ShareData;
import com.valravo.hm.model.Stock;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: KeyboardUtil
 * @Description: 自定义键盘工具类
 */
public class KeyboardUtil {

    private final String TAG = "STOCK";
    /**
     * Must be an Activity: the status bar, window height and system keyboard code all cast it to
     * Activity, and it is set only by showKeyboardDialog.
     */
    private Context context;
    private View layout;
    /**
     * Replaced on every show, so exit dismisses whichever window the latest init created.
     */
    private PopupWindow window;

    @Bind(R.id.lvStocks)
    protected ListView lvStocks;

    @Bind(R.id.edtSearch)
    protected EditText edtSearch;

    @Bind(R.id.llKeyboardChars)
    protected LinearLayout llKeyboardChars;

    @Bind(R.id.llKeyboardNums)
    protected LinearLayout llKeyboardNums;

    @Bind(R.id.llKeyboard)
    protected LinearLayout llKeyboard;

    private OnSearchListener onSearchListener;

    /**
     * Each call gives a new instance, so nothing static keeps a caller's Activity, its views or
     * its listener once the Activity is finished.
     */
    public static KeyboardUtil getInstance() {
        return new KeyboardUtil();
    }

    public KeyboardUtil() {
    }

    /**
     * 隐藏系统键盘
     */

    public void hidenKeybord(Activity context) {
        InputMethodManager imm = ((InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(context.getWindow().getDecorView().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * @param parent
     * @param contentView
     * @Title: showPopupWindow
     * @Description: pop弹出
     */
    private void showPopupWindow(View parent, View contentView) {
        // The popup is sized to the display height minus the status bar and shown at that offset,
        // so it reaches the bottom of the screen. With heightPixels 1920 and frame.top 72 it is
        // 1848 tall, starting at y 72.
        int windowHeight = getWindowHeight();// 获取窗口高度
        int statusBarHeight = getStatusBarHeight();// 获取通知栏高度
        window.setWidth(LayoutParams.MATCH_PARENT);// 设置Popupwindow的宽
        window.setHeight(windowHeight - statusBarHeight);// 设置Popupwindow的高
        window.setContentView(contentView);// 设置Popupwindow显示的内容
        window.setBackgroundDrawable(new BitmapDrawable());// 设置背景图片
        window.setFocusable(true);// 设置Popupwindow可获得焦点
        window.setClippingEnabled(false);// 允许Popupwindow超出屏幕边界
        window.showAtLocation(parent, Gravity.NO_GRAVITY, 0, statusBarHeight);// 设置Popupwindow显示的位置，参照：parent参照控件

    }

    /**
     * @return 手机屏幕状态栏(顶栏)高度
     * @Title: getStatusBarHeight
     */
    public int getStatusBarHeight() {
        Rect frame = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /**
     * @return 手机屏幕高度, 不包括虚拟按键(底栏)
     * @Title: getWindowHeight
     */
    public int getWindowHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 显示输入法对话框
     *
     * @param context
     * @param parent
     * @param onSearchListener
     */
    public void showKeyboardDialog(Context context, View parent, OnSearchListener onSearchListener) {

        this.context = context;

        this.onSearchListener = onSearchListener;

        init();

        showPopupWindow(parent, layout);
    }

    /**
     * @Title: showKeyboardDialog
     * @Description: 显示键盘，带input提示
     */
    public void showKeyboardDialog(Context context, View parent, OnSearchListener onSearchListener,
                                   String hint) {
        this.context = context;

        this.onSearchListener = onSearchListener;

        init();

        // The hint can only be set after init, since edtSearch is bound there.
        edtSearch.setHint(hint);

        showPopupWindow(parent, layout);
    }

    /**
     * Each show builds a new PopupWindow and inflates and binds a fresh layout, so the view fields
     * always refer to the newest popup. mainString is reset here, so every show starts with empty
     * input.
     */
    private void init() {
        mainString = "";
        window = new PopupWindow();

        bindComponents(context);

        initLvStocks();
    }

    //Bind子View
    private void bindComponents(Context context) {
        // Inflated with no parent, so the popup's size comes from showPopupWindow rather than from
        // the layout's root.
        layout = LayoutInflater.from(context).inflate(R.layout.dialog_keyboard, null);
        // Binding fills the five view fields and attaches every key and list listener to this
        // instance.
        ButterKnife.bind(this, layout);
    }

    @OnClick({R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9, R.id.btn600, R.id.btn601, R.id.btn00, R.id.btn002, R.id.btn300})
    protected void onNumsClick(Button btn) {
        // Appends the key's whole text, so "60" followed by the 0 key gives "600".
        mainString += btn.getText();
        refreshList();
    }

    @OnClick({R.id.btnA, R.id.btnB, R.id.btnC, R.id.btnD, R.id.btnE, R.id.btnF, R.id.btnG, R.id.btnH, R.id.btnI, R.id.btnJ, R.id.btnK, R.id.btnL, R.id.btnM, R.id.btnN,
            R.id.btnO, R.id.btnP, R.id.btnQ, R.id.btnR, R.id.btnS, R.id.btnT, R.id.btnU, R.id.btnV, R.id.btnW, R.id.btnX, R.id.btnY, R.id.btnZ})
    protected void onCharsClick(Button btn) {
        mainString += btn.getText();
        refreshList();
    }

    private void refreshList() {
        edtSearch.setText(mainString);

        // validate passes only lengths 1 to 6. At 7 or more the list keeps its last filtered rows
        // while the field still shows the longer text.
        if (validate(mainString)) {

            // tmp存放代码或简拼以输入内容开头的股票
            List<Stock> tmp = new ArrayList<Stock>();
            List<Stock> tmp2 = new ArrayList<Stock>();

            // Each stock is added at most once, matched by code prefix first and otherwise by
            // abbreviation prefix, keeping the order of stocks. Typing "60" keeps codes starting
            // with 60 and abbreviations starting with 60.
            for (Stock stock : stocks) {
                String code = stock.getStockCodeS();
                if (TextUtils.equals("300", mainString)) {
                    if (code.startsWith(mainString)) {
                        tmp.add(stock);
                    } else {
                        String abbreviation = stock.getAbbreviate();
                        // Stocks without an abbreviation can match only by code.
                        if (!TextUtils.isEmpty(abbreviation) && abbreviation.startsWith(mainString)) {
                            tmp.add(stock);
                        }
                    }
                } else {
                    if (code.startsWith(mainString)) {
                        tmp.add(stock);
                    } else {
                        String abbreviation = stock.getAbbreviate();
                        if (!TextUtils.isEmpty(abbreviation) && abbreviation.startsWith(mainString)) {
                            tmp.add(stock);
                        }
                    }
                }
            }

            if (tmp2.size() > 0) {
                tmp.addAll(tmp2);
            }
            // The adapter now shows only the matches, and row clicks and the search keys read them
            // back from it.
            adapter.setDatas(tmp);
        }
    }

    private boolean validate(String mainString) {
        boolean ret = false;
        // On empty input validate itself resets the adapter to the full list as a side effect, and
        // refreshList then skips filtering.
        if (TextUtils.isEmpty(mainString)) {
            adapter.setDatas(this.stocks);
        } else {
            if (mainString.length() > 6) {

            } else {
                ret = true;
            }
        }
        return ret;
    }

    private void searchFirstStock() {
        if (!TextUtils.isEmpty(mainString)) {
            try {
                // Search acts on the first row the adapter currently shows, so it depends on
                // refreshList having run after the last key press.
                List<Stock> stocks = adapter.getDatas();
                if (stocks != null && !stocks.isEmpty()) {
                    Stock stock = stocks.get(0);
                    onSearch(stock);
                }
            } catch (Exception e) {
                // Any failure while searching dismisses the popup and clears the input.
                exit();
                e.printStackTrace();
            }
        }
    }

    /**
     * After either switch key, one of the two pads is visible and the other is gone.
     */
    @OnClick(R.id.btnSwitchChars)
    protected void btnSwitchChars() {
        llKeyboardChars.setVisibility(View.VISIBLE);
        llKeyboardNums.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnSwitchNums)
    protected void btnSwitchNums() {
        llKeyboardNums.setVisibility(View.VISIBLE);
        llKeyboardChars.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnSearchChar)
    protected void btnSearchChar() {
        searchFirstStock();
    }

    @OnClick(R.id.btnSearchNum)
    protected void btnSearchNum() {
        searchFirstStock();
    }

    @OnClick(R.id.btnBackspaceChar)
    protected void btnBackspaceChar() {
        onBackspace();
    }

    @OnClick(R.id.btnBackspaceNum)
    protected void btnBackspaceNum() {
        onBackspace();
    }

    @OnClick(R.id.btnClearChar)
    protected void btnClearChar() {
        onClear();
    }

    @OnClick(R.id.btnClearNum)
    protected void btnClearNum() {
        onClear();
    }

    @OnClick(R.id.btnHideChar)
    protected void btnHideChar() {
        // Only the keypad hides; the popup and list stay, and tapping edtSearch shows the keypad
        // again.
        llKeyboard.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnHideNum)
    protected void btnHideNum() {
        llKeyboard.setVisibility(View.GONE);
    }

    @OnClick(R.id.edtSearch)
    protected void showKeyboard() {
        // The system keyboard is hidden first so only the custom keypad appears.
        hidenKeybord((Activity) context);
        llKeyboard.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tvCancel)
    protected void tvCancel() {
        exit();
    }

    @OnItemClick(R.id.lvStocks)
    protected void onStockItemClick(int position) {
        // position indexes the adapter's current, possibly filtered, rows, not stocks.
        Stock stock = adapter.getDatas().get(position);
        onSearch(stock);
    }

    /**
     * The query typed on the keypad; init, exit and clear reset it.
     */
    private String mainString = "";

    private void onBackspace() {
        if (mainString.length() != 0) {
            // Drops the last character, so "600" becomes "60"; on empty input nothing changes and
            // the list is not refreshed.
            mainString = mainString.substring(0, mainString.length() - 1);
            refreshList();
        }
    }

    private void onClear() {
        mainString = "";
        // Refreshing with empty input makes validate restore the full list.
        refreshList();
    }

    /*****************************************************************************************************/

    private AllStockAdapter adapter;
    private List<Stock> stocks;

    private void initLvStocks() {
        // The shared list is handed to the adapter as is. When it is null an empty list is used,
        // so the list starts empty and every filter yields no rows.
        stocks = ShareData.ALL_STOCKS;
        if (stocks == null)
            stocks = new ArrayList<Stock>();
        adapter = new AllStockAdapter(context, stocks);
        lvStocks.setAdapter(adapter);
    }

    /**
     * 点击某一个自选股
     *
     * @param stock
     */
    protected void onSearch(Stock stock) {
        LogUtils.i(TAG, "该股的市场位为：" + stock.getMarket());
        LogUtils.i(TAG, "该股的名称为：" + stock.getStockName());
        LogUtils.i(TAG, "该股的代码为：" + stock.getStockCodeS());
        // With no listener the choice is only logged; onSearch does not dismiss the popup itself.
        if (onSearchListener != null) {
            onSearchListener.onSearch(stock);
        }
    }

    private void exit() {
        mainString = "";
        window.dismiss();
    }

    /**
     * Receives the stock chosen by a row tap or a search key.
     */
    public interface OnSearchListener {
        public void onSearch(Stock stock);
    }

}
