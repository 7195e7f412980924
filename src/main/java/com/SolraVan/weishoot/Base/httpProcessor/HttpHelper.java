/*
 * Keeps one shared HttpHelper that forwards each post to whatever IHttpProcessor was handed to
 * init, so callers never touch the concrete client. init must run before the first post, since the
 * delegate starts as null.
 */
package com.SolraVan.weishoot.Base.httpProcessor;

import java.util.Map;

/**
 * 基于代理模式的构建的请求类
 */
public class HttpHelper implements IHttpProcessor {

    private static HttpHelper httpHelper;
    private IHttpProcessor iHttpProcessor;

    private HttpHelper() {
    }

    public static HttpHelper obtain() {
        if (httpHelper == null) {
            httpHelper = new HttpHelper();
        }
        return httpHelper;
    }

    /**
     * 初始化
     *
     * @param iHttpProcessor 实现类【okhttp】
     */
    public void init(IHttpProcessor iHttpProcessor) {
        this.iHttpProcessor = iHttpProcessor;
    }

    /**
     * post请求
     *
     * @param url
     * @param params
     * @param headers
     * @param callBack
     */
    @Override
    public void post(String url, Map<String, String> headers, Map<String, String> params, ICallBack callBack) {
        try {
            iHttpProcessor.post(url, headers, params, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void post(String url, String ucode, Map<String, String> headers, ICallBack callBack) {
        iHttpProcessor.post(url, ucode, headers, callBack);
    }
}
