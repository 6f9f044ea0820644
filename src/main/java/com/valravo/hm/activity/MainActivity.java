/*
 * Runs the main screen: a four-tab ViewPager with bottom buttons, a sliding side menu showing the
 * user's profile, and a title bar. onCreate makes sure a user is logged in, falling back to a
 * default login, before init builds the fragments, fills the menu, connects RongIMClient, loads
 * the stock list and registers for EventBus events. Tab changes come from button clicks, page
 * swipes and NavigationEvent posts, and all of them end in setCurViewPageAndBtn, which keeps
 * mCurIndex, the pager, the button highlight and the title in step. Each page change also posts a
 * MainSlideEvent, which this activity receives itself and turns into MobclickAgent events.
 */
package com.valravo.hm.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.valravo.hm.MyAPP;
import com.valravo.hm.R;
import com.valravo.hm.common.ShareData;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.fragment.MessageFragment;
import com.valravo.hm.fragment.NeiCanFragment;
import com.valravo.hm.fragment.YuJianFragment;
import com.valravo.hm.fragment.ZhiKuFragment;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.model.MainSlideEvent;
import com.valravo.hm.model.NavigationEvent;
import com.valravo.hm.model.Stock;
import com.valravo.hm.model.User;
import com.valravo.hm.titlebar.MainTitleBar;
import com.valravo.hm.util.ImageUtil;
import com.valravo.hm.util.LogUtils;
import com.valravo.hm.util.LoginUtil;
import com.valravo.hm.util.MobclickAgent;
import com.valravo.hm.widget.SlidingMenu;
import com.lecloud.common.cde.LeCloud;
import com.umeng.update.UmengUpdateAgent;

import de.greenrobot.event.EventBus;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends TitleBarActivity<MainTitleBar> {

    private final String TAG = MainActivity.class.getSimpleName() + " ";

    @Bind(R.id.btnNeiCan)
    Button btnNeiCan;
    @Bind(R.id.btnZhiKu)
    Button btnZhiKu;
    @Bind(R.id.btnYuJian)
    Button btnYuJian;
    @Bind(R.id.btnMessage)
    Button btnMessage;
   @Bind(R.id.llMenu)
    LinearLayout llMenu;
    @Bind(R.id.ivHead)
    ImageView ivHead;
    @Bind(R.id.tvUsername)
    TextView tvUsername;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvNotificationNum)
    TextView tvNotificationNum;
    @Bind(R.id.viewpage)
    ViewPager viewpage;
    @Bind(R.id.slidingMenu)
    SlidingMenu slidingMenu;
    @Bind(R.id.flTitleBar)
    FrameLayout flTitleBar;
    @Bind(R.id.llTabs)
    LinearLayout llTabs;
    /**
     * Holds the same four buttons as the single fields, in tab order; bottomClick and
     * changeBottomColor use a button's position here as its tab index.
     */
    @Bind({R.id.btnNeiCan, R.id.btnZhiKu, R.id.btnYuJian, R.id.btnMessage})
    List<Button> btns;
    /**
     * Pager pages in tab order. ViewPagerAdapter reads this list directly, so it must be filled
     * before the adapter is set.
     */
    private ArrayList<Fragment> fragments;
    private NeiCanFragment neiCanFragment;
    private ZhiKuFragment zhiKuFragment;
    private MessageFragment messageFragment;
    /**
     * Tab positions shared by fragments, slidablys, btns and the event switches; they must stay 0
     * to 3 in that common order.
     */
    public static final int NEICAN_INDEX = 0;
    public static final int ZHIKU_INDEX = 1;
    public static final int YUJIAN_INDEX = 2;
    public static final int MESSAGE_INDEX = 3;
    /**
     * Tab currently shown. It starts at the pager's first item, so a request for the tab already
     * shown does nothing in setCurViewPageAndBtn.
     */
    private int mCurIndex = NEICAN_INDEX;
    /**
     * Holds the same four fragments as fragments, in the same order, seen through Slidably so
     * onPageChage can ask the selected page for its inner index.
     */
    private ArrayList<Slidably> slidablys = new ArrayList<>();
    public YuJianFragment yuJianFragment;
    public int pagePostion=0;
    public int swordPagePosition=0;
    /**
     * Last orientation passed to setOrientation, which ignores a request equal to it.
     */
    public int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Set once the status bar padding has been added to llMenu, so later initMenu calls do not add
     * it again.
     */
    private boolean menuPadded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tab fragments are not restored from a saved state: initFragments makes new ones,
        // which the fields, slidablys and the pager share.
        super.onCreate(null);


        // With no stored user, init waits until the default login reports back. If that login
        // fails, this screen closes, the login screen opens and init never runs.
        if (ShareData.getUser() == null) {//用户退出后，重新进入app，走处理
            LoginUtil.defaultLogin(new LoginUtil.LoginListener() {
                @Override
                public void onLogined(User user) {
                    if (user == null) {//默认登录失败,跳转到正常登录页面
                        defaultFinish();
                        openActivity(LoginActivity.class);
                    } else {//默认登录成功
                        init();
                    }
                }
            });
        } else {
            init();
        }
    }

    /**
     * Order matters here. The fragments and adapter must exist before registerEvent lets
     * NavigationEvent and MainSlideEvent posts in, because onPageChage indexes slidablys. initMenu
     * and connect both read ShareData.getUser(), so a user must be stored by this point.
     */
    private void init(){
        UmengUpdateAgent.update(this);
        initFragments();
        initMenu(ShareData.getUser());
        connect(ShareData.getUser().getRongCloudToken()); // 连接融云服务器
        getAllStocks();
        registerEvent();
        LeCloud.init(getApplicationContext());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.main_activity;
    }

    @Override
    protected MainTitleBar bindTitleBar() {
        return new MainTitleBar(this);
    }
    @Override
    protected int getTitleBarInsertId() {
        return R.id.flTitleBar;
    }

    /**
     * Builds the four tab fragments and adds them to both fragments and slidablys in tab order,
     * then attaches the adapter and highlights the starting tab.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        neiCanFragment = new NeiCanFragment();
        zhiKuFragment = new ZhiKuFragment();
        yuJianFragment = new YuJianFragment();
        messageFragment = new MessageFragment();
        fragments.add(neiCanFragment);
        fragments.add(zhiKuFragment);
        fragments.add(yuJianFragment);
        fragments.add(messageFragment);
        slidablys.add(neiCanFragment);
        slidablys.add(zhiKuFragment);
        slidablys.add(yuJianFragment);
        slidablys.add(messageFragment);
        // This is posted before registerEvent runs, so this activity's own MainSlideEvent handler
        // does not receive it; only subscribers that are already registered do.
        EventBus.getDefault().post(new MainSlideEvent(0, 0));
        viewpage.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        // Called directly because setCurViewPageAndBtn would skip index 0, since mCurIndex already
        // equals it.
        changeBottomColor(mCurIndex);
    }

    private void initMenu(User user) {
        // From KitKat on, the menu is pushed down once by the status bar height so its content
        // does not sit under the status bar; a later User event leaves the padding as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !menuPadded) {
            menuPadded = true;
            llMenu.setPadding(llMenu.getPaddingLeft(),
                    llMenu.getPaddingTop() + getSystemBarTintManager().getConfig().getStatusBarHeight(),
                    llMenu.getPaddingRight(), llMenu.getPaddingBottom());
        }
        // Name and phone come from the user passed in, but the avatar path is read from ShareData.
        // A User event therefore updates the text from the event and the picture from the stored
        // user.
        tvUsername.setText(user.getNickName());
        tvPhone.setText(user.getPhone());
        ImageUtil.displayImage(ShareData.getUser().getPortraitPath(),ivHead);
    }

    /**
     * Resets all four buttons to the normal text color and icon, then gives only the button at
     * position the hover icon and red text. For example, position 2 leaves NeiCan, ZhiKu and
     * Message plain and puts yujian_hover on btnYuJian. position must be 0 to 3, or btns.get
     * throws.
     */
    @SuppressLint("NewApi")
    private void changeBottomColor(int position) {
        for (Button btn : btns) {
            btn.setTextColor(MyAPP.getInstance().getColor(R.color.main_bottom_text));
            // Each button is matched by identity against the bound fields to pick its normal icon.
            if (btn == btnNeiCan)
                setTopDrawable(btn, R.drawable.neican);
            else if (btn == btnZhiKu)
                setTopDrawable(btn, R.drawable.zhiku);
            else if (btn == btnYuJian)
                setTopDrawable(btn, R.drawable.yujian);
            else if (btn == btnMessage)
                setTopDrawable(btn, R.drawable.message);
        }
        switch (position) {
            case NEICAN_INDEX:
                setTopDrawable(btns.get(position), R.drawable.neican_hover);
                break;
            case ZHIKU_INDEX:
                setTopDrawable(btns.get(position), R.drawable.zhiku_hover);
                break;
            case YUJIAN_INDEX:
                setTopDrawable(btns.get(position), R.drawable.yujian_hover);
                break;
            case MESSAGE_INDEX:
                setTopDrawable(btns.get(position), R.drawable.message_hover);
                break;
        }
        btns.get(position).setTextColor(MyAPP.getInstance().getColor(R.color.red));
    }

    /**
     * A compound drawable shows at the size given by its bounds, so the bounds are set to the
     * drawable's minimum size before it is placed above the text.
     */
    private void setTopDrawable(Button btn, int imgId) {
        Drawable drawable = getResources().getDrawable(imgId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        btn.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Unregisters from EventBus and cancels the requests pending on getHttpClient, whose callbacks
     * would otherwise still reach this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEvent();
        LeCloud.destory();
        getHttpClient().cancelAllRequest();
    }

    public void setCurViewPageAndBtn(int position) {
        if (mCurIndex != position) {
            // Set before setCurrentItem because that call reports the page change right away
            // through onPageChage, which calls back into this method. The nested call then finds
            // position equal to mCurIndex and returns without doing the work twice.
            mCurIndex = position;
            viewpage.setCurrentItem(position);
            changeBottomColor(position);
            switch (position) {
                case NEICAN_INDEX:
                    getTitleBar().setTitle(getString(R.string.neican));
                    break;
                case ZHIKU_INDEX:
                    getTitleBar().setTitle(getString(R.string.zhiku));
                    break;
                case YUJIAN_INDEX:
                    getTitleBar().setTitle(getString(R.string.yujian));
                    break;
                case MESSAGE_INDEX:
                    getTitleBar().setTitle(getString(R.string.message));
                    break;
            }
        }
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }


    /**
     * Implemented by each tab fragment. getCurIndex reports which inner page that fragment shows,
     * and onPageChage sends that value in its MainSlideEvent.
     */
    public interface Slidably {
        int getCurIndex();
    }

    @Override
    public void onBackPressed() {
        // When the side menu is open, a back press only closes it; with the menu closed, the press
        // goes to the double-press exit handling.
        if (slidingMenu.isShowMenu()) {
            slidingMenu.hideMenu();
        } else {
            onDoublePressExitApp();
        }
    }

    /**
     * Serves pages straight from fragments. FragmentPagerAdapter keeps the fragments it creates in
     * the FragmentManager and asks getItem only for a position that has none yet.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    /**
     * 连接融云服务器
     */
    private void connect(String token) {

        // Connects only when the current process name equals the package name, that is, in the
        // app's main process.
        if (getApplicationInfo().packageName.equals(MyAPP.getCurProcessName(getApplicationContext()))) {

            RongIMClient.connect(ShareData.getUser().getRongCloudToken(), new RongIMClient.ConnectCallback() {

                // A wrong token or a connection error is ignored here and leaves
                // ShareData.RONGCLOUDE_ID unchanged.
                @Override
                public void onTokenIncorrect() {//token不正确

                }

                @Override
                public void onSuccess(String userId) {//登录成功
                    ShareData.RONGCLOUDE_ID = userId;

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

    /**
     * The tab index is the clicked button's position in btns, so indexOf always returns 0 to 3 for
     * these four ids.
     */
    @OnClick({R.id.btnNeiCan, R.id.btnZhiKu, R.id.btnYuJian, R.id.btnMessage})
    void bottomClick(Button btn) {
        setCurViewPageAndBtn(btns.indexOf(btn));
    }

    @OnClick(R.id.llProductCentre)
    void openProductCentreActivity() {
        openActivity(ProductCentreActivity.class);
    }

    @OnClick(R.id.llCollect)
    void openCollectActivity() {
        openActivity(CollectActivity.class);
    }

    @OnClick(R.id.llMyStock)
    void openMyStockActivity() {
        openActivity(MyStockActivity.class);
    }

    @OnClick({R.id.llSetting,R.id.llNameAndNum})
    void openSettingActivity() {
        openActivity(SettingActivity.class);
    }

    @OnClick(R.id.ivHead)
    void openHeadActivity() {
        // TextUtils.isEmpty is true for both null and "", so a user without a portrait path gets a
        // toast instead of the large picture.
        if (!TextUtils.isEmpty(ShareData.getUser().getPortraitPath())) {
            openActivity(BigPictureActivity.class);
        } else {
            showShortToast(R.string.no_head_img);
        }
    }

    /**
     * Shows a loading indicator and sends the logout request. onFinish closes this screen and
     * opens the login screen without checking the response.
     */
    @OnClick(R.id.llQuit)
    void quit() {
        showLoading();
        post(HttpConfig.LOGIN_OUT, null, new CommonRequestListener() {
            @Override
            public void onFinish(BaseResponse response) {
                hideLoading();
                defaultFinish();
                openActivity(LoginActivity.class);
            }
        });
    }

    /**
     * Runs for every selected page, whether it was swiped to or set by setCurrentItem. It first
     * posts a MainSlideEvent, then records the page and syncs the tab, then reports a
     * MobclickAgent page event. The message tab, index 3, has no page event here.
     */
    @OnPageChange(R.id.viewpage)
    void onPageChage(int position) {
        // The event carries position and the selected fragment's getCurIndex(); this activity's
        // MainSlideEvent handler switches on both to pick a module event name.
        EventBus.getDefault().post(new MainSlideEvent(position, slidablys.get(position).getCurIndex()));
        pagePostion=position;
        setCurViewPageAndBtn(position);
        switch (position) {
            case NEICAN_INDEX:
                MobclickAgent.onProductEvent("pd_Aneican");
                break;
            case ZHIKU_INDEX:
                MobclickAgent.onProductEvent("pd_niuquan");
                break;
            case YUJIAN_INDEX:
                MobclickAgent.onProductEvent("pd_qianniu");
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {//调用setRequestedOrientation后触发此方法
        super.onConfigurationChanged(newConfig);
        // Reacts only with toasts and a log line showing whether the new orientation is landscape;
        // the view changes for each orientation are made in setOrientation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Toast.makeText(this, "横屏模式", Toast.LENGTH_SHORT).show();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Toast.makeText(this, "竖屏模式", Toast.LENGTH_SHORT).show();
        }
        showShortToast(""+(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE));
        LogUtils.e("test","调用了onConfigurationChanged  "+(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE));
    }

    /**
     * Time of the last switch to landscape in setOrientation; the MainSlideEvent handler ignores
     * events for 500 ms after it.
     */
    private long orientationTime;

    /**
     * 设置横屏或竖屏
     * @param orientation 屏幕方向
     */
    private void setOrientation(int orientation){
        // Landscape hides the title bar and tabs, stops the sliding menu from scrolling and stamps
        // orientationTime. Any other value shows the title bar again, sets the tabs to GONE and
        // lets the menu scroll.
        if(orientation!=this.orientation) {
            Log.e("test", "setOrientation "+orientation);
            this.orientation = orientation;
            setRequestedOrientation(orientation);
            if(orientation== ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                flTitleBar.setVisibility(View.GONE);
                llTabs.setVisibility(View.GONE);
                orientationTime = System.currentTimeMillis();
                slidingMenu.setScrollable(false);
            }else{
                flTitleBar.setVisibility(View.VISIBLE);
                llTabs.setVisibility(View.GONE);
                slidingMenu.setScrollable(true);
            }
        }
    }

    private void getAllStocks(){
        // Posts an empty body map. On success, a non-empty list replaces ShareData.ALL_STOCKS; an
        // empty or missing list leaves it as it was and shows a toast. A failed response shows its
        // own message.
        post(HttpConfig.URL_ALL_STOCKS, new HashMap<String, String>(), new CommonRequestListener() {
            @Override
            public void onFinish(BaseResponse response) {
                if(response.isSuccess()){
                    List<Stock> stocks = response.getList(Stock.class);
                    if(stocks!=null&&!stocks.isEmpty()){
                        // Replaces the shared list, which a main screen opened earlier (before a
                        // logout or a purchase) has filled already.
                        ShareData.ALL_STOCKS.clear();
                        ShareData.ALL_STOCKS.addAll(stocks);
                    }else{
                        showShortToast("无个股");
                    }
                }else{
                    showShortToast(response.getMsg());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("yujian", "onActivityResult:" + requestCode + "/" + resultCode + "/" + data);
        // Only a RESULT_OK return for REQUESTCODE_BUYSWORD makes the YuJian fragment's inner pager
        // check the purchase again; the base class still receives every result afterwards.
        if (requestCode == REQUESTCODE_BUYSWORD && resultCode == RESULT_OK) {
            yuJianFragment.baiWanShiPanPager.checkIfSwordBought();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static final int REQUESTCODE_BUYSWORD=123;

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE for tvNotificationNum.
     */
    public void setNotificationNumVisibility(int visibility){
        tvNotificationNum.setVisibility(visibility);
    }

    /**
     * EventBus calls this activity's onEventMainThread methods on the main thread for
     * NavigationEvent, MainSlideEvent and User posts until unRegisterEvent runs in onDestroy.
     */
    private void registerEvent(){
        EventBus.getDefault().register(this);
    }
    private void unRegisterEvent(){
        EventBus.getDefault().unregister(this);
    }

    /**
     * Indices outside 0 to 3 fall back to the first tab, so 5 or -1 both open NeiCan. A real page
     * change then reaches onPageChage, which updates the buttons and the title.
     */
    public void onEventMainThread(NavigationEvent event){
        int index = event.getTabIndex();
        if(index<0||index>3){
            index=0;
        }
        viewpage.setCurrentItem(index);
    }

    public void onEventMainThread(MainSlideEvent event){
        // While the screen is landscape and less than 500 ms have passed since setOrientation
        // switched to it, events are dropped, so page changes posted during the rotation report
        // nothing.
        if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE&&System.currentTimeMillis()-orientationTime<500) return;
        // The fragment index picks the tab-specific method; the message tab reports its module
        // event directly.
        switch(event.getFragmentIndex()){
            case NEICAN_INDEX:
                NeiCanSlide(event);
                break;
            case ZHIKU_INDEX:
                ZhiKuSlide(event);
                break;
            case YUJIAN_INDEX:
                YuJianSlide(event);
                break;
            case MESSAGE_INDEX:
                MobclickAgent.onModuleEvent("message");
                break;
        }
    }

    /**
     * Maps NeiCan's inner index 0 or 1 to a module event; any other index reports nothing.
     */
    private void NeiCanSlide(MainSlideEvent event){
        switch(event.getMVPIndex()){
            case 0:
                MobclickAgent.onModuleEvent("pd_Aneican_bk_meirizixun");
                break;
            case 1:
                MobclickAgent.onModuleEvent("pd_Aneican_bk_jingcaishipin");
                break;
        }
    }

    /**
     * Maps ZhiKu's inner index 0 or 1 to a module event; any other index reports nothing.
     */
    private void ZhiKuSlide(MainSlideEvent event){
        switch(event.getMVPIndex()){
            case 0:
                MobclickAgent.onModuleEvent("pd_niuquan_bk_lihaogu");
                break;
            case 1:
                MobclickAgent.onModuleEvent("pd_niuquan_bk_his");
                break;
        }
    }

    /**
     * YuJian has three mapped inner pages, 0 to 2; any other index reports nothing.
     */
    private void YuJianSlide(MainSlideEvent event){
        switch(event.getMVPIndex()){
            case 0:
                MobclickAgent.onModuleEvent("pd_qianniu_bk_yujianyulan");
                break;
            case 1:
                MobclickAgent.onModuleEvent("pd_qianniu_bk_baiwanshipan");
                break;
            case 2:
                MobclickAgent.onModuleEvent("pd_qianniu_bk_baiwanshipanlishi");
                break;
        }
    }


    /**
     * A User post refreshes the side menu. On KitKat and later the padding is not added again,
     * because menuPadded was set by the first initMenu call.
     */
    public void onEventMainThread(User user){
        initMenu(user);
    }
}
