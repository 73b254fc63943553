// Stand-in for Tencent IM's V2TIMConversationOperationResult (no registry serves the SDK): the
// outcome of an operation on one conversation of a list; the app reads none of its fields.
package com.tencent.imsdk.v2;

public class V2TIMConversationOperationResult {
}
