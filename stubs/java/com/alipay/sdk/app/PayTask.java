// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), a billing service that is not rebuilt: every payment answers
// unpaid (resultStatus "6001", cancelled by the user). Only a test's own call to setNextResult changes the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    /** Test hook: the answer of the next payV2 call (keys resultStatus, result, memo). */
    public static synchronized void setNextResult(Map<String, String> result) {
        nextResult = result;
    }

    private static synchronized Map<String, String> takeResult() {
        Map<String, String> result = nextResult;
        nextResult = null;
        if (result == null) {
            result = new HashMap<>();
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        }
        return result;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        return new HashMap<>(takeResult());
    }
}
