// Stand-in for CretinAutoUpdate (com.cretin.www.cretinautoupdatelibrary), not served by any
// registry: the updater's options; the stand-in keeps the two it reads (debug, the model class).
package com.cretin.www.cretinautoupdatelibrary.model;

import com.cretin.www.cretinautoupdatelibrary.interfaces.AppUpdateInfo;

public class UpdateConfig {

    private boolean debug;
    private AppUpdateInfo modelClass;

    public UpdateConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public UpdateConfig setDataSourceType(int dataSourceType) {
        return this;
    }

    public UpdateConfig setShowNotification(boolean showNotification) {
        return this;
    }

    public UpdateConfig setNotificationIconRes(int notificationIconRes) {
        return this;
    }

    public UpdateConfig setUiThemeType(int uiThemeType) {
        return this;
    }

    public UpdateConfig setAutoDownloadBackground(boolean autoDownloadBackground) {
        return this;
    }

    public UpdateConfig setCustomActivityClass(Class<?> customActivityClass) {
        return this;
    }

    public UpdateConfig setNeedFileMD5Check(boolean needFileMD5Check) {
        return this;
    }

    /** The connection maker downloads would use (a FileDownloader connection creator). */
    public UpdateConfig setCustomDownloadConnectionCreator(Object creator) {
        return this;
    }

    public UpdateConfig setModelClass(AppUpdateInfo modelClass) {
        this.modelClass = modelClass;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public AppUpdateInfo getModelClass() {
        return modelClass;
    }
}
