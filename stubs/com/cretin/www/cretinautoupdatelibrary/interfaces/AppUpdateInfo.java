// Stand-in for CretinAutoUpdate (com.cretin.www.cretinautoupdatelibrary), not served by any
// registry: what an app's version record tells the updater.
package com.cretin.www.cretinautoupdatelibrary.interfaces;

public interface AppUpdateInfo {

    int forceAppUpdateFlag();

    String getFileMd5Check();

    String getAppApkUrls();

    String getAppUpdateLog();

    int getAppVersionCode();

    String getAppVersionName();

    String getAppApkSize();

    String getAppHasAffectCodes();
}
