// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry: the
// callback with empty methods, for callers that override only what they need.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {

    @Override
    public void onPrepared(String url, Object... objects) {
    }
}
