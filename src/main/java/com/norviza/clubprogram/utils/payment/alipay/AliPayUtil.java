/*
 * Runs Alipay's payV2 call on a new background thread because it blocks until the payment flow
 * ends. It then switches to the main thread to toast on failure and post a RechargeEvent whose
 * action string says success or failure.
 */
package com.norviza.clubprogram.utils.payment.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.norviza.clubprogram.event.RechargeEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 支付宝支付：在子线程拉起支付宝付款，结果在主线程以 RechargeEvent 发出
 * （9000 为支付成功，其余为未支付）。
 */
public final class AliPayUtil {

    /**
     * 支付宝返回的支付成功状态码
     */
    private static final String RESULT_SUCCESS = "9000";

    private AliPayUtil() {
    }

    public static void pay(final Activity activity, final String orderInfo) {
        // A null activity or empty order string returns without paying and without posting any
        // event.
        if (activity == null || TextUtils.isEmpty(orderInfo)) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            PayTask payTask = new PayTask(activity);
            Map<String, String> result = payTask.payV2(orderInfo, true);
            // A null result map gives a null status, which falls into the failure branch.
            final String status = result == null ? null : result.get("resultStatus");
            main.post(() -> {
                // Comparing from the constant's side keeps a null status from throwing.
                if (RESULT_SUCCESS.equals(status)) {
                    EventBus.getDefault().post(new RechargeEvent("ACTION_PAY_RESULT_BROADCAST_SUCCESS"));
                } else {
                    Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new RechargeEvent("ACTION_PAY_RESULT_BROADCAST_FAIL"));
                }
            });
        }).start();
    }
}
