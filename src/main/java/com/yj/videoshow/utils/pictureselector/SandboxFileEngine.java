/*
 * Answers the picture selector's request to turn a path into a file. The source is copied into the
 * app sandbox through SandboxTransformUtils on the calling thread, and the new path is reported
 * under the original srcPath as the key.
 */
package com.yj.videoshow.utils.pictureselector;

import android.content.Context;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

/**
 * 把相册里选中的文件复制到应用沙盒，返回沙盒里的路径（分区存储下才需要）
 */
public class SandboxFileEngine implements UriToFileTransformEngine {

    @Override
    public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
        // With no callback, nothing is copied at all.
        if (call != null) {
            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
        }
    }
}
