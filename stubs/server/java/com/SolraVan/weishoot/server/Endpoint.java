// Part of the stand-in for the app's HTTP backend: one endpoint of it.
package com.SolraVan.weishoot.server;

import java.util.LinkedHashMap;
import java.util.Map;

/** Answers one path; the answer is turned into JSON. Runs while holding the store's lock. */
public interface Endpoint {

    Object answer(Req req, Store store);

    /** {"code":200,"msg":"success","data":data}, the shape that the app's beans read. */
    static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 200);
        answer.put("msg", "成功");
        answer.put("data", data);
        return answer;
    }

    /** An error that the app's own error path shows: code other than 200, with the server's message. */
    static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", null);
        return answer;
    }
}
