/*
 * Wraps the shared Volley queue. Each get or post builds a BaseRequest with a 15 s timeout and no
 * retries, records it in mRequests, calls onPreRequest and enqueues it. When a reply arrives,
 * Volley's response or error listener drops the request from the set and calls onRequestSuccess,
 * onRequestFail or onRequestError, then onEndRequst. cancelAllRequest cancels whatever is still
 * recorded.
 */
package com.valravo.hm.http;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * get/post on the app's request queue with session cookies; results go to a RequestListener on
 * the main thread.
 */
public class VolleyHttpClient {
    private static final int TIMEOUT_MS = 15 * 1000;

    private VolleySingleton mVolleySingleton;
    /** Requests of this client still waiting for a reply. */
    private final Set<Request<?>> mRequests = new HashSet<Request<?>>();

    public VolleyHttpClient(Context context) {
        // Clients built with contexts of the same app get the same VolleySingleton and so share
        // one queue.
        mVolleySingleton = VolleySingleton.getInstance(context);
    }

    public VolleySingleton getVolleySingleton() {
        return mVolleySingleton;
    }

    public void post(String url, Map<String, String> params, RequestListener listener) {
        post(url, params, listener, null);
    }

    public void post(String url, Map<String, String> params, RequestListener listener, Object tag) {
        request(Request.Method.POST, url, params, listener, tag);
    }

    public void get(String url, RequestListener listener) {
        get(url, listener, null);
    }

    public void get(String url, RequestListener listener, Object tag) {
        // A GET sends null params.
        request(Request.Method.GET, url, null, listener, tag);
    }

    /**
     * Cancels this client's requests that have no reply yet; their listeners hear nothing more.
     */
    public void cancelAllRequest() {
        // Held over the whole loop, with the same lock as add and remove, so no other thread
        // changes the set mid-iteration.
        synchronized (mRequests) {
            for (Request<?> request : mRequests) {
                // A cancelled Volley request skips delivery, so neither listener runs and
                // onEndRequst is not called. Callers must undo their loading state themselves.
                request.cancel();
            }
            // Cleared here because cancelled requests never reach remove.
            mRequests.clear();
        }
    }

    private void request(int method, String url, Map<String, String> params, final RequestListener listener,
                         Object tag) {
        // A one-element array lets the listeners, created before the request, refer to it. It is
        // filled before the request is queued, so no callback sees it empty.
        final BaseRequest[] holder = new BaseRequest[1];
        Response.Listener<BaseResponse> responseListener = new Response.Listener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                remove(holder[0]);
                if (response.isSuccess()) {
                    listener.onRequestSuccess(response);
                } else {
                    listener.onRequestFail(response);
                }
                listener.onEndRequst();
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                remove(holder[0]);
                // The HTTP status when the server answered, else -1 (no connection, timeout, bad reply)
                int code = error.networkResponse != null ? error.networkResponse.statusCode : -1;
                // A TimeoutError gets the timeout text; every other VolleyError gets the generic
                // failure text.
                String msg = error instanceof TimeoutError ? "网络请求超时" : "网络请求失败";
                listener.onRequestError(code, msg);
                listener.onEndRequst();
            }
        };
        BaseRequest request = new BaseRequest(method, url, params, responseListener, errorListener,
                mVolleySingleton);
        holder[0] = request;
        // Every request carries a tag: the caller's, or this client when none is given.
        request.setTag(tag != null ? tag : this);
        // Zero retries means one attempt limited to 15 s; the backoff multiplier then has no
        // effect.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        synchronized (mRequests) {
            mRequests.add(request);
        }
        // Called on the caller's thread before enqueueing, so a main-thread caller handles
        // onPreRequest before any reply can arrive.
        listener.onPreRequest();
        mVolleySingleton.addToRequestQueue(request);
    }

    private void remove(Request<?> request) {
        synchronized (mRequests) {
            mRequests.remove(request);
        }
    }
}
