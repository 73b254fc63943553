/*
 * Static entry points that forward initialization, default lookup and creation from options to a
 * class in another package. Subclasses supply the options and the Android context.
 */
package app.config;

import android.content.Context;

public abstract class ConnectInstance {
    public static void init(Context context) {
        com.huawei.agconnect.core.a.b_2.j(context);
    }

    public static ConnectInstance getDefault() {
        return com.huawei.agconnect.core.a.b_2.f();
    }

    public static ConnectInstance create(ConnectOptions options) {
        return com.huawei.agconnect.core.a.b_2.h(options);
    }

    public abstract ConnectOptions getOptions();
    public abstract Context getContext();

}
