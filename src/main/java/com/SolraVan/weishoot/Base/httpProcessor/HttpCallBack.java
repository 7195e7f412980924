/*
 * Parses a raw JSON response with Gson into the class given as the subclass's type argument and
 * hands it to onSuccess(Result); any exception, including one from parsing, goes to onFailure with
 * its message.
 */
package com.SolraVan.weishoot.Base.httpProcessor;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 请求返回值处理
 *
 * @param <Result>
 */
public abstract class HttpCallBack<Result> implements ICallBack {

    public abstract void onSuccess(Result result);

    public void onFailure(String message) {

    }

    public void onSuccess(String json) {
        try {
            //拿到父类参数化类型里面的泛型 :<"需要解析的泛型的类型">
            Gson gson = new Gson();
            // <需要解析的泛型的类型>无法解析，所以使用分析类绑定的信息
            // 向上转型 <需要解析模型的类型>
            Result result = (Result) gson.fromJson(json, analysisclassinfo(this));
            onSuccess(result);
        } catch (Exception e) {
            onFailure(e.getMessage());
        }
    }

    /**
     * 1、拿到真实的参数
     */
    private Class<?> analysisclassinfo(Object object) {
        Class<?> aClass = null;
        // 得到泛型
        Type genType = object.getClass().getGenericSuperclass();

        // Needs a direct subclass such as new HttpCallBack<Foo>(){}; otherwise this cast throws,
        // and onSuccess routes that to onFailure.
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        aClass = (Class<?>) params[0];
        return aClass;
    }
}
