/*
 * Posts a text message into a stream's chat. The content and stream id are wrapped in a
 * SendMessageRequestBean and sent through the shared live service.
 */
package api;

import com.yj.videoshow.bean.HttpResultBean;
import com.yj.videoshow.bean.SendMessageRequestBean;

import io.reactivex.Observable;

/**
 * 直播间里的发言：服务端把文字发到直播间的聊天群
 */
public class RoomApi {
    private final LiveService service = LiveRetrofit.getService();

    public Observable<HttpResultBean> reportViewerStatus(String content, long liveStreamId) {
        SendMessageRequestBean body = new SendMessageRequestBean();
        body.setContent(content);
        body.setLiveStreamId(liveStreamId);
        // The type is always "text", so this path carries only text messages.
        body.setMessageType("text");
        return service.sendMessage(body);
    }
}
