package com.valravo.hm.http;

/**
 * 以get或post方式请求接口后的自定义返回监听
 */
public interface RequestListener {
    /**
     * 请求之前
     */
    void onPreRequest();

    /**
     * 请求出错
     */
    void onRequestError(int errorId, String msg);

    /**
     * 服务器返回错误码
     */
    void onRequestFail(BaseResponse response);

    /**
     * 请求成功
     */
    void onRequestSuccess(BaseResponse response);

    /**
     * 请求结束后
     */

    void onEndRequst();
}
