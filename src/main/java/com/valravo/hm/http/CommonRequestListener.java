/*
 * Adapter over RequestListener that sends the error, server-fail and success callbacks into the
 * single abstract onFinish. The before and after hooks are left empty.
 */
package com.valravo.hm.http;

/**
 * 统一返回格式的请求监听
 */
public abstract class CommonRequestListener implements RequestListener {

    @Override
    public void onPreRequest() {

    }

    @Override
    public void onRequestError(int errorId, String msg) {
        // Wraps a local error as a BaseResponse with errorId as its status and null data. onFinish
        // sees the same shape for every outcome, and getObj or getList on it return null.
        onFinish(new BaseResponse(errorId, msg, null));

    }

    /**
     * 服务器返回错误码
     */
    @Override
    public void onRequestFail(BaseResponse response) {
        onFinish(response);
    }

    /**
     * 请求成功
     */
    @Override
    public void onRequestSuccess(BaseResponse response) {
        onFinish(response);
    }

    public abstract void onFinish(BaseResponse response);

    @Override
    public void onEndRequst() {
    }

}
