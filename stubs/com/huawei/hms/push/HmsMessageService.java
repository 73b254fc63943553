// Stand-in for Huawei HMS Push (com.huawei.hms.push), not served by Maven Central: the service
// the push kit would hand new push tokens to. Nothing issues tokens here, so onNewToken is only
// called by whoever drives it (e.g. a test).
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }
}
