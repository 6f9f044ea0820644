/*
 * Builds the full URLs for every server call from two base hosts that are read once, when the
 * class loads. MARKET_HOST comes from the "market" key of the "hm" preferences and serves the
 * stock-quote calls. HOST starts from a default, and the static block replaces it with the stored
 * "service" value when one exists. All other URLs are put together after that block. Because Java
 * runs static initializers in source order, each URL captures whichever host was in effect at that
 * point, and later changes to HOST do not reach the final strings.
 */
package com.valravo.hm.config;

import com.valravo.hm.util.SPUtil;

public class HttpConfig {

    /**
     * Default service host, used only when the preferences hold no "service" entry. It stays
     * non-final so the static block below can replace it, but every HOST-based URL is built after
     * that block. A constant placed above the block would keep this default.
     */
    public static String HOST = "http://203.0.113.14/";
    /**
     * Read once from preferences when the class loads. Changing the stored "market" value later
     * has no effect until the process restarts.
     */
    public static final String MARKET_HOST = SPUtil.getSP("hm").getString("market", "http://203.0.113.12/"); //大行情

    public static final String URL_GET_ALL_STOCKS = MARKET_HOST + "stock/find/all";// 获取所有股票的基础资料接口


    public static final String URL_GET_STOCK_BASICS_WITH_CODES = MARKET_HOST + "stock/rise/full_code";
    // 通过股票代码和时间戳获取对应时间戳以来的流动股票数据和股票基本信息


    public static final String URL_GET_STOCK_BASIC = MARKET_HOST + "dynamic/";//动态获取股票当前价格和涨跌幅
    /**
     * Path prefix only; callers append the rest of the request to it.
     */
    public static final String URL_GET_ORDERED_INDEX_STOCKS = MARKET_HOST + "ggorder/";    //获取行情顺位下股票
    static {
        // 优先使用本地保存的服务地址
        HOST = SPUtil.getSP("hm").getString("service", HOST);
    }

    // 股票库 首页
    // 股票列表
    public static final String URL_BULL_STOCK = HOST + "emoney/mobi/zhiku/bullStock/list";
    // 牛文详情
    public static final String URL_BULL_ARTICLE = HOST + "emoney/mobi/zhiku/article/bullInfoItem";
    // 历史推荐
    public static final String URL_BULL_HISTORY_ARTICLE = HOST + "emoney/mobi/zhiku/article/hisBullInfoItem";
    // 历史推荐列表
    public static final String ZHIKU_STOCK_HISTORYLIST = HOST + "emoney/mobi/zhiku/bullStock/historyList";
    /**
     * Sits under the same bullStock path as the list and history calls.
     */
    public static final String ZHIKU_STOCK_OPERDATA = HOST + "emoney/mobi/zhiku/bullStock/operData";


    // 诊断股票
    public static final String URL_DIAG_STOCK = HOST + "em/mobi/stock/diagStock/mrts";
    // 内参文章
    public static final String URL_NEICAN_ARTICLE = HOST + "em/mobi/internalInfo/neican/article";
    // 内参文章详情
    public static final String URL_NEICAN_ARTICLE_ITEM = HOST + "em/mobi/index/api/toNeiCanArticleItem";
    // 内参视频
    public static final String URL_NEICAN_VIDEOS = HOST + "em/mobi/internalInfo/neiCanNewVedios";
    // 内参视频详情
    public static final String URL_NEICAN_VIDEO_ITEM = HOST + "em/mobi/internalInfo/findNeiCanVedioById";
    /**
     * Built after the static block, so a stored service host S gives S +
     * "em/mobi/index/api/thumb".
     */
    public static final String URL_THUMB = HOST + "em/mobi/index/api/thumb";
    // 首页文章
    public static final String URL_ARTICLE = HOST + "em/mobi/index/api/toNeiCanArticleItem?articleId=ff8080814fdf8281014ff5546c5400df&resourceCode=0004000100010001";
    // 注册
    public static final String REGISTER = HOST + "em/mobi/author/registerAjax";

    // 注册获取验证码
    public static final String SEND_SMS = HOST + "em/mobi/author/validPhoneToMobile";

    // 忘记密码
    public static final String FORGET_PASSWORD = HOST + "em/mobi/api/personal/forgetPassword";

    // 忘记密码获取验证码
    public static final String SEND_FORGET_SMS = HOST + "/em/mobi/api/personal/sendValidCodeWithPhone?type=forgetPass";

    // 登录
    public static final String LOGIN = HOST + "em/mobi/author/loginAjax";
    // 登出
    public static final String LOGIN_OUT = HOST + "em/mobi/author/loginOutToMobile";
    // 产品列表
    public static final String PRODUCT_LIST = HOST + "em/mobi/productInfo/listByUser";
    // 产品详情
    public static final String PRODUCT_DETAIL_LIST = HOST + "em/mobi/productInfo/findInfoById";
    // 收藏列表
    public static final String COLLECT_LIST = HOST + "em/mobi/collectArticle/list";
    // 删除收藏
    public static final String DELECT_COLLECT = HOST + "em/mobi/collectArticle/cancelCollect";
    // 收藏
    public static final String URL_COLLECT = HOST + "em/mobi/collectArticle/collect";

    // 是否收藏
    public static final String URL_IS_COLLECT = HOST + "em/mobi/collectArticle/judgeCollect/article";

    // 获取我的自选股列表
    public static final String MY_STOCK_LIST = HOST + "em/mobi/api/personal/optional/list";
    // 删除自选股
    public static final String MY_STOCK_DELETE = HOST + "em/mobi/api/personal//optional/delete";
    // 修改密码
    public static final String CHANGE_PWD = HOST + "em/mobi/api/personal/modPassword";
    // 修改用户名
    public static final String CHANGE_USERNAME = HOST + "em/mobi/api/personal/uploadNickName";
    // 向旧手机号码发送验证码
    public static final String CHANGE_OLD_POHONE = HOST + "em/mobi/api/personal/sendValidCode";
    // 验证旧手机验证码
    public static final String CHANGE_VALIDATE_OLD_POHONE = HOST + "em/mobi/api/personal/validateOldPhoneCode";
    // 验证通过旧手机号码验证码就验证其新手机号码
    public static final String CHANGE_VALIDATE_NEW_POHONE = HOST + "/em/mobi/api/personal/validateNewPhoneCode";
    // 上传头像
    public static final String UPLOADING_HEAD_IMAGE = HOST + "/em/mobi/api/personal/uploadHeadPic";

    /**
     * Unlike the other service calls, this path sits directly under the host, outside the "em" and
     * "emoney" prefixes.
     */
    public static final String RECORD = HOST + "hit/hitRecordTemp";

    // 圣易流相关接口 start
    public static final String GET_YUJIAN_INFO = HOST + "/em/mobi/yujian/preview/statistics";
    /**
     * This and the calls that follow belong to the yujian preview, firm and record groups on the
     * service host.
     */
    public static final String GET_YUJIAN_PROFITS = HOST + "/em/mobi/yujian/preview/profitAndLoss";
    public static final String GET_YUJIAN_POSITIONS = HOST + "/em/mobi/yujian/firm/stockPosition";
    public static final String GET_YUJIAN_REMARKES = HOST + "/em/mobi/yujian/firm/review";
    public static final String GET_YUJIAN_HISTORIES = HOST + "/em/mobi/yujian/record/history";
    public static final String GET_YUJIAN_HISTORIES_STOCK = HOST + "/em/mobi/yujian/record/history/stock";
    /**
     * Adds a stock to the user's own list through the yujian firm path, separate from the personal
     * list calls MY_STOCK_LIST and MY_STOCK_DELETE.
     */
    public static final String ADD_OPTIONAL = HOST + "/em/mobi/yujian/firm/addOptionalStock";
    /**
     * Fetches the product ids tied to the yujian feature.
     */
    public static final String GET_YUJIAN_PRODUCTID = HOST + "/em/mobi/yujian/productIds";
    // 圣易流 end


    // 所有股票列表
    public static final String URL_ALL_STOCKS = HOST + "/em/mobi/index/all/stocks";

    // 充值
    public static final String URL_PAY = HOST + "/em/mobi/pay/recharge";
}
