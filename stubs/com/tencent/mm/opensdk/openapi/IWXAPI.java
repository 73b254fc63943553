// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): billing service, no payment is made.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /**
     * Hands the request to WeChat; false when WeChat does not take it.
     */
    boolean sendReq(BaseReq req);
}
