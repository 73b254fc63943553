// Stand-in for CretinAutoUpdate (com.cretin.www.cretinautoupdatelibrary), not served by any
// registry: keeps the options given at init and never downloads. checkUpdate reads the version
// record (JSON of the model class) and, in debug, logs it when its version code is above the
// installed app's; it shows no dialog.
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.cretin.www.cretinautoupdatelibrary.interfaces.AppUpdateInfo;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;
import com.google.gson.Gson;

public class AppUpdateUtils {

    private static final String TAG = "AppUpdateUtils";
    private static final AppUpdateUtils INSTANCE = new AppUpdateUtils();

    private static Context context;
    private static UpdateConfig updateConfig;

    public static void init(Context context, UpdateConfig config) {
        AppUpdateUtils.context = context.getApplicationContext();
        AppUpdateUtils.updateConfig = config;
    }

    public static AppUpdateUtils getInstance() {
        if (updateConfig == null) {
            throw new IllegalStateException("AppUpdateUtils.init must run first");
        }
        return INSTANCE;
    }

    public void checkUpdate(String json) {
        AppUpdateInfo model = updateConfig.getModelClass();
        if (model == null) {
            return;
        }
        AppUpdateInfo info = new Gson().fromJson(json, model.getClass());
        if (info != null && info.getAppVersionCode() > installedVersionCode() && updateConfig.isDebug()) {
            Log.d(TAG, "update available: " + info.getAppVersionName());
        }
    }

    private static long installedVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
