package media.proxy;

import java.util.HashMap;
import java.util.Map;

public class ProxyHeaders implements r3.b_2 {

    /**
     * One shared, mutable map; any change affects every later request.
     */
    public static final Map<String,String> headers = new HashMap<>();

    @Override
    public Map<String, String> a(String url) {
        wb.b_2.c("****** proxy addHeaders ****** " + headers.size());
        return headers;
    }

}
