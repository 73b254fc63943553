// Stand-in for the carrier's one-click sign-in service (the network operator confirms the
// phone's own number and hands the app a one-time token that the app's server signs in with).
// No operator is reached: the phone's number is the system property "oneclick.mobile"; without
// it the phone has no usable SIM and every request fails, as the real service does then.
package oneclick;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class OneClickLogin {

    public interface TokenCallback {
        void onToken(String mobile, String token);

        void onFailed(String msg);
    }

    private OneClickLogin() {
    }

    /** The phone's own number, or null when there is none. */
    private static String number() {
        String mobile = System.getProperty("oneclick.mobile");
        return mobile == null || mobile.trim().isEmpty() ? null : mobile.trim();
    }

    /** The number as the service shows it before sign-in, e.g. "138****0001"; null without one. */
    public static String maskedNumber() {
        String mobile = number();
        if (mobile == null || mobile.length() < 7) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /**
     * Asks for a one-time token for this phone's number under the app id; the answer comes on the
     * main thread.
     */
    public static void requestToken(String appId, final TokenCallback callback) {
        final String mobile = number();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mobile == null) {
                    callback.onFailed("未检测到本机号码");
                } else {
                    callback.onToken(mobile, UUID.randomUUID().toString().replace("-", ""));
                }
            }
        });
    }
}
