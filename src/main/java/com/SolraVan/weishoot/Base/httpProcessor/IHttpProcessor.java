/*
 * Contract for sending form posts through an HTTP client, with explicit params or only a ucode
 * value.
 */
package com.SolraVan.weishoot.Base.httpProcessor;

import java.util.Map;

/**
 * 作用：把网络请求进行统一的数据处理（设计模式：代理）
 */
public interface IHttpProcessor {

    void post(String url, Map<String, String> headers, Map<String, String> params, ICallBack callBack) throws Exception;

    void post(String url, String ucode, Map<String, String> headers, ICallBack callBack);

}
