/*
 * Copies the server-issued order fields from RechargeData into a WeChat PayReq and sends it
 * through the WeChat open SDK; wspay adds a toast when sending fails.
 */
package com.norviza.clubprogram.utils.payment.wxpay;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.norviza.clubprogram.entiy.recharge.RechargeData;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：把服务端下的单交给微信，支付结果由微信回调给 App。
 */
public final class WxPay {

    private WxPay() {
    }

    public static void wspay(Activity activity, RechargeData rechargeData) {
        if (!pay(activity, rechargeData)) {
            Toast.makeText(activity, "微信支付启动失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * false when WeChat did not take the order.
     */
    public static boolean pay(Context context, RechargeData rechargeData) {
        // A null context or order returns false without touching the SDK, which wspay turns into
        // the failure toast.
        if (context == null || rechargeData == null) {
            return false;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, rechargeData.getAppId());
        // The app is registered with the same app id that the order carries before the request is
        // sent.
        api.registerApp(rechargeData.getAppId());
        PayReq req = new PayReq();
        req.appId = rechargeData.getAppId();
        req.partnerId = rechargeData.getPartnerId();
        req.prepayId = rechargeData.getPrepayId();
        req.packageValue = rechargeData.getPackageValue();
        req.nonceStr = rechargeData.getNonceStr();
        req.timeStamp = rechargeData.getTimeStamp();
        req.sign = rechargeData.getSign();
        // The result only says whether the request was handed to WeChat; the payment outcome
        // arrives later through WeChat's callback to the app.
        return api.sendReq(req);
    }
}
