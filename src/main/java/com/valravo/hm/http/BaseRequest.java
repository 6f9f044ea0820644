/*
 * Volley request that turns the server's JSON reply of id, msg and data into a BaseResponse and
 * passes it to the listener. parseNetworkResponse runs on Volley's network thread. It cuts off any
 * trailing script markup and parses the reply. On the first 401 it calls LoginUtil.defaultLogin
 * and queues this same request object again, and nothing is delivered for that first attempt. When
 * the request is built with a VolleySingleton it also handles cookies: getHeaders sends the cookie
 * that Session holds for the URL's host, and parseNetworkResponse stores any Set-Cookie value it
 * receives.
 */
package com.valravo.hm.http;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.valravo.hm.MyAPP;
import com.valravo.hm.model.User;
import com.valravo.hm.util.LogUtils;
import com.valravo.hm.util.LoginUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseRequest extends Request<BaseResponse> {
    public static final String TAG = BaseRequest.class.getSimpleName();
    /**
     * Called only from deliverResponse, and only when the parsed response is non-null.
     */
    private Response.Listener<BaseResponse> mListener;
    private Map<String, String> mParams;
    /**
     * Used only as an on/off switch: when non-null, the request reads and writes cookies through
     * Session.
     */
    private VolleySingleton mVolleySingleton;
    /** 401后已重新登录并重新提交过一次 */
    private boolean mRelogined;

    /**
     * Built without a VolleySingleton, so this request sends no Cookie header and stores none.
     */
    public BaseRequest(int method, String url, Map<String, String> params, Response.Listener listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
        this.mParams = params;
    }

    public BaseRequest(int method, String url, Map<String, String> params, Response.Listener listener,
                       Response.ErrorListener errorListener, VolleySingleton volleySingleton) {
        super(method, url, errorListener);
        mListener = listener;
        this.mParams = params;
        this.mVolleySingleton = volleySingleton;
    }

    @Override
    protected Response<BaseResponse> parseNetworkResponse(
            NetworkResponse response) {
        // Stays null when decoding with the header charset throws UnsupportedEncodingException.
        Response<BaseResponse> result = null;
        try {

            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // 返回内容可能带有脚本，无法使用json转换，截取掉
            if (jsonString.contains("<script")) {
                // Keeps only the text before the first "<script". For example,
                // '{"id":200,"msg":"ok","data":"x"}<script>..</script>' becomes just the JSON
                // object.
                jsonString = jsonString.substring(0, jsonString.indexOf("<script"));
            }
            LogUtils.e(TAG, "返回结果为:" + jsonString);
            // A body that can't be parsed still yields a BaseResponse, with id 0 (so isSuccess is
            // false) and null fields.
            BaseResponse baseResponse = parseJson(jsonString);
            // 401 登录超时; 重新提交后再次401时作为结果交给调用者
            if (baseResponse.getId() == 401 && !mRelogined) {
                // The flag is set before the login starts, so a second 401 after the request is
                // sent again falls to the else branch and reaches the caller. It is never reset,
                // so each request object is sent again at most once.
                mRelogined = true;
                // 使用默认用户重新登录
                LoginUtil.defaultLogin(new LoginUtil.LoginListener() {

                    @Override
                    public void onLogined(User user) {
                        // 重新提交之前未完成的请求 (登录失败时它会再次收到401)
                        VolleyHttpClient client = new VolleyHttpClient(MyAPP.getInstance());
                        // Adds this very instance to the queue again, so mRelogined stays true.
                        // The queue is taken from a new VolleyHttpClient on the application
                        // instance, not from mVolleySingleton.
                        client.getVolleySingleton().addToRequestQueue(BaseRequest.this);
                    }
                });
                // 本次不回调, 调用者只收到重新提交后的结果
                result = Response.success(null, null);
            } else {
                // 取得sessionId;
                if (mVolleySingleton != null) {
                    Map<String, String> headers = response.headers;
                    for (String s : headers.keySet()) {
                        // Matches any header key that contains "Set-Cookie". Only the first match
                        // is stored, because of the break.
                        if (s.contains("Set-Cookie")) {
                            String cookie = headers.get(s);
                            // 存储本次session;
                            Session.putSessionId(getUrl(), cookie);
                            break;
                        }
                    }
                }
                // Builds the cache entry from the response headers; only non-401 results, or a
                // repeated 401, get here.
                result = Response.success(baseResponse,
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // 带有VolleySingleton的请求需要做session管理
        Map<String, String> headers = null;
        // With session handling on, the default headers are replaced by a map holding only Cookie.
        // Its value is null when no session has been stored yet for this host.
        if (mVolleySingleton != null) {
            headers = new HashMap<String, String>();
            // 发送当前host的session
            headers.put("Cookie", Session.getSessionId(getUrl()));
        } else {
            headers = super.getHeaders();
        }
        return headers;
    }

    @Override
    protected void deliverResponse(BaseResponse response) {
        // A null response is the placeholder from the first 401, so it is skipped here and the
        // listener hears only the result of the resubmitted request.
        if (response != null) mListener.onResponse(response);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Returns the caller's map as given. Volley form-encodes it into the body for POST and PUT
        // requests.
        return mParams;
    }

    /**
     * Reads id, then msg, then data. If one is missing or has the wrong type, the JSONException is
     * caught and the remaining fields keep their defaults. For example, {"id":401,"msg":"timeout"}
     * gives id 401, msg "timeout" and data null. getString turns a nested object or array into its
     * JSON text, so data can hold a whole JSON structure.
     */
    private BaseResponse parseJson(String jsonResult) {
        int id = 0;
        String msg = null;

        String data = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonResult);
            id = jsonObject.getInt("id");
            msg = jsonObject.getString("msg");
            data = jsonObject.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseResponse res = new BaseResponse();
        res.setStatus(id);
        res.setMsg(msg);
        res.setData(data);
        return res;

    }

}
