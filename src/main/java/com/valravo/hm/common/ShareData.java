/*
 * Keeps process-wide mutable state in static fields: the current user through a getter and setter,
 * plus public lists and flags that any code can read or replace.
 */
package com.valravo.hm.common;

import com.valravo.hm.model.Stock;
import com.valravo.hm.model.User;

import java.util.ArrayList;
import java.util.List;

public class ShareData {
    /**
     * Null until setUser runs, so getUser returns null before that.
     */
    private static User user = null;

    public static String GETUIID = "";
    /** 聊天id*/
    public static String targetId = "KEFU1444368560911";
    /**融云用户id*/
    public static String RONGCLOUDE_ID = null;
    /** 所有股票List*/
    public static List<Stock> ALL_STOCKS = new ArrayList<>();

    /** 预警品种*/
    public static List<String> YUJIAN_PRODUCTIDS = new ArrayList<>();
    /**掘金宝剑*/
    public static boolean SWORD_BOUGHT = false;

    public static User getUser() {
        return user;
    }

    public static void setUser(User u) {
        user = u;
    }
}
