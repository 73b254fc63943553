// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): billing service, no payment is made.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
