package com.valravo.hm.http;

import com.valravo.hm.util.StringUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 维护所有请求的session信息，默认按请求的host区分
 * 
 */
public class Session {

    /**
     * Static and synchronized: one map for the whole process, read and written by Volley's
     * network threads.
     */
    private static Map<String, String> sessionIds = Collections.synchronizedMap(new HashMap<>());

    private static String getHost(String url) {
        return url.substring(0, StringUtil.getCharacterPosition(url, "/", 3));
    }

    public static String getSessionId(String url) {
        return sessionIds.get(getHost(url));
    }

    public static void putSessionId(String url, String sessionID) {
        sessionIds.put(getHost(url), sessionID);

    }
}
