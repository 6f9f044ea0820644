/*
 * Holds string codes that name content products, their sections and type labels, all as public
 * constants. Product codes stand alone, and each section code starts with its product's code
 * followed by "_bk_". The TYPE_ values tell whether a code refers to a product, a section or a
 * single source item.
 */
package com.valravo.hm.config;

public class EventConfig {
    public final static String CODE_MESSAGE = "message";

    /**
     * Each section code below is this product code plus "_bk_" and a suffix, so the two must
     * change together.
     */
    public final static String CODE_PRODUCT_NEICAN = "pd_Aneican";
    public final static String CODE_NEICAN_ARTICLE = "pd_Aneican_bk_meirizixun";
    public final static String CODE_NEICAN_VIDEO = "pd_Aneican_bk_jingcaishipin";

    public final static String CODE_PRODUCT_YUJIAN = "pd_qianniu";
    public final static String CODE_PREVIEW = "pd_qianniu_bk_yujianyulan";
    public final static String CODE_MILLION = "pd_qianniu_bk_baiwanshipan";
    public final static String CODE_OPERATION = "pd_qianniu_bk_baiwanshipanlishi";

    public final static String CODE_PRODUCT_ZHIKU = "pd_niuquan";
    public final static String CODE_RECOMMEND_STOCK = "pd_niuquan_bk_lihaogu";
    public final static String CODE_RECOMMEND_HISTORY = "pd_niuquan_bk_his";

    public final static String CODE_TOMORROW_TIPS = "neican_tomorrow_tips";

    /**
     * Type labels are the strings "1", "2" and "3", not integers, so compare them with equals.
     */
    public final static String TYPE_PRODUCT = "1";
    public final static String TYPE_MODUL = "2";
    public final static String TYPE_SOURCE = "3";
    /**
     * Source kinds for one item: a video or an article.
     */
    public final static String SOURCE_TYPE_VEDIO = "vedio";
    public final static String SOURCE_TYPE_ARTICLE = "article";
}
