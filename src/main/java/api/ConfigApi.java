/*
 * Fetches the client configuration from the shared live service; the request runs only once the
 * caller subscribes.
 */
package api;

import com.yj.videoshow.bean.ClientConfigBean;
import com.yj.videoshow.bean.HttpResultBean;

import io.reactivex.Observable;

/**
 * 直播间的欢迎语配置
 */
public class ConfigApi {
    private final LiveService service = LiveRetrofit.getService();

    public Observable<HttpResultBean<ClientConfigBean>> getClientConfig() {
        return service.getClientConfig();
    }
}
