/*
 * Holds one server reply: a numeric status, a message, and the payload kept as raw JSON text that
 * callers decode when they need it. getObj, getList and getPageModel each decode data through
 * JSONUtil. Each returns null when data is empty or decoding throws. type() builds the generic
 * type that lets the list and page decoders ask for List<T> or PageModel<T> instead of a raw type.
 */
package com.valravo.hm.http;

import android.text.TextUtils;
import android.util.Log;

import com.valravo.hm.model.PageModel;
import com.valravo.hm.util.JSONUtil;
import com.valravo.hm.util.LogUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BaseResponse {

    public static final int SUCCESS = 200;
    public static final String TAG = BaseResponse.class.getSimpleName();
    /**
     * 200 (SUCCESS) marks success. BaseRequest leaves it at 0 when the id can't be read, and
     * CommonRequestListener puts local error ids here.
     */
    private Integer id;// 返回状态码

    private String msg; // 返回说明

    private String data;// 返回内容(Json字符串)

    public BaseResponse(Integer id, String msg, String data) {
        this.id = id;
        this.msg = msg;
        this.data = data;
    }

    public BaseResponse() {
    }

    public Integer getId() {
        return id;
    }

    /**
     * Writes id; the matching getter is getId.
     */
    public void setStatus(Integer status) {
        this.id = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isSuccess() {
        // Unboxes id, so id must be non-null. For example, 401 gives false.
        return id == SUCCESS;
    }

    public <T> T getObj(Class<T> clz) {
        T obj = null;
        // Null or empty data returns null without trying to decode.
        if (!TextUtils.isEmpty(data)) {
            try {
                obj = JSONUtil.fromJson(data, clz);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "Json解析错误!!!!!!!!!!!!");
            }
        }
        return obj;
    }

    public <T> List<T> getList(Class<T> clz) {
        List<T> list = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                // This placeholder is replaced by the decoded result, or set back to null on
                // failure. Callers get either the decoded list or null, never the empty
                // placeholder.
                list = new ArrayList<T>();
                Type collectionType = type(List.class, clz);
                list = (List<T>) JSONUtil.fromJson(data, collectionType);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG, "Json解析错误!!!!!!!!!!!!");
                list = null;
            }
        }
        return list;
    }

    public <T> PageModel<T> getPageModel(Class<T> clz) {
        PageModel<T> pageModel = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                // Same pattern as getList: the result is either the decoded PageModel<T> or null.
                pageModel = new PageModel<T>();
                Type collectionType = type(PageModel.class, clz);
                pageModel = (PageModel<T>) JSONUtil.fromJson(data, collectionType);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG, "Json解析错误!!!!!!!!!!!!");
                pageModel = null;
            }
        }
        return pageModel;
    }

    public static ParameterizedType type(final Class raw, final Type... args) {
        // The type has no owner and uses the given raw class and arguments. For example,
        // type(List.class, Article.class) stands for List<Article>.
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }
}
