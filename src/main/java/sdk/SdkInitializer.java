/*
 * Initializes the IM client and then the call kit, both with the application context. Because
 * appContext is set on the first call and checked under the class lock, every later call returns
 * early, even one made with a different context.
 */
package sdk;

import android.content.Context;

import callkit.CallKitSetup;
import im.ImInitializer;

/**
 * 用户同意隐私政策后再初始化的第三方服务（统计、推送等）。
 * 这些服务在本工程里没有真实的服务端，初始化只做一次并记下应用 Context。
 */
public class SdkInitializer {
    private static Context appContext;

    public static synchronized void init(Context context) {
        if (appContext != null) {
            return;
        }
        appContext = context.getApplicationContext();
        ImInitializer.getInstance().init(appContext);
        CallKitSetup.init(appContext);
    }
}
