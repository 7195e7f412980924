/*
 * Request lifecycle hooks: start, raw string result, failure message, completion.
 */
package com.SolraVan.weishoot.Base.httpProcessor;

public interface ICallBack {
    void onStart();

    void onSuccess(String result);

    void onFailure(String Message);

    void onComplete();
}
