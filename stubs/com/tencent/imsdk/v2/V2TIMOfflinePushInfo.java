// Stand-in for Tencent IM's V2TIMOfflinePushInfo (no registry serves the SDK): the push title and
// text of a message, a parameter of sendMessage; the stand-in sends no offline push.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
