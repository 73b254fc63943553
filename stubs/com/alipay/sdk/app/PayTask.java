// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android): billing service, no payment is made.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Every payment answers unpaid: resultStatus 6001 (the user left the payment), as the SDK answers
 * when its payment screen is closed without paying.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
