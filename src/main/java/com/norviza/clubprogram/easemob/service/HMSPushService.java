/*
 * Receives new push tokens from the Huawei HMS push service and forwards each usable one to the IM
 * server through EMClient.
 */
package com.norviza.clubprogram.easemob.service;

import com.huawei.hms.push.HmsMessageService;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;

public class HMSPushService extends HmsMessageService {
  private static final String TAG = "HWHMSPush";

  @Override
  public void onNewToken(String token) {
    // A null or empty token is only logged as a failure and is never sent to the server.
    if (token == null || token.equals("")) {
      EMLog.e(TAG, "service register huawei hms push token fail!");
    } else {
      EMLog.d(TAG, "service register huawei hms push token success token:" + token);
      // 将收到的token上传给IM服务器。
      EMClient.getInstance().sendHMSPushTokenToServer(token);
    }
  }

}
