/*
 * Returns one shared static header map for every URL, so whatever callers put into
 * ProxyHeaders.headers is what the cache's header injector hands back.
 */
package media.proxy;

import java.util.HashMap;
import java.util.Map;

public class ProxyHeaders implements com.danikula.videocache.headers.HeaderInjector {

    public static final Map<String,String> headers = new HashMap<>();

    @Override
    public Map<String, String> addHeaders(String url) {
        com.shuyu.gsyvideoplayer.utils.Debuger.printfLog("****** proxy addHeaders ****** " + headers.size());
        return headers;
    }

}
