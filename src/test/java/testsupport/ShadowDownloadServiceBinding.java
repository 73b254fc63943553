package testsupport;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Host stand-in (registered in robolectric.properties): Robolectric's bindService connects every
 * service with a null binder, so FileDownloader (the game packages' download) fails in its
 * connection callback. A bind of FileDownloader's service here creates that service on the main
 * thread, as the system does, and connects with the binder its onBind answers; the download runs
 * in the library's own service code. On a phone that service has a process of its own; here it
 * shares the test's, where the library keeps one message flow for both sides, which the service
 * takes over when created: it is handed back to the app's side (the receiver the library sets
 * there), so the service's messages reach the app's listener as they do through the callback.
 * Other binds keep Robolectric's answer.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ShadowDownloadServiceBinding extends ShadowContextImpl {

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        ComponentName component = intent.getComponent();
        if (component == null || !component.getClassName().startsWith(FileDownloadService.class.getName())) {
            return super.bindService(intent, connection, flags);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            Service service;
            try {
                service = Robolectric.buildService(Class.forName(component.getClassName()).asSubclass(Service.class), intent).create().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
            connection.onServiceConnected(component, service.onBind(intent));
        });
        return true;
    }
}
