/*
 * Requests a set of runtime permissions and reports the result through a two-method callback.
 * Every public variant forwards to the activity version of request; the fragment versions first
 * resolve the host activity. That version skips the prompt when all the permissions are already
 * held. Otherwise it asks through RxPermissions and reports a denial on refusal or on an error.
 */
package permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 权限申请：已授予时直接回调 onGranted，否则申请后按结果回调 onGranted / onDenied。
 * reason 是向用户说明申请该权限的原因。
 */
public class PermissionHelper {

    /**
     * Exactly one of these methods is called per request, unless the activity or the callback is
     * null.
     */
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public static void request(FragmentActivity activity, String reason, String[] permissions, PermissionCallback callback) {
        // A null activity, as from a fragment not attached to one, or a null callback ends the
        // call silently, and neither callback fires.
        if (activity == null || callback == null) {
            return;
        }
        // Checking first avoids a prompt and calls onGranted at once, on the calling thread, when
        // every permission is already held.
        if (isGranted(activity, permissions)) {
            callback.onGranted();
            return;
        }
        // RxPermissions' request emits one combined result, true only when every requested
        // permission is granted; an error in the stream is also reported as a denial.
        new RxPermissions(activity).request(permissions).subscribe(granted -> {
            if (granted) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }, throwable -> callback.onDenied());
    }

    /**
     * Resolves the host activity, so the fragment itself must not be null.
     */
    public static void request(Fragment fragment, String reason, String[] permissions, PermissionCallback callback) {
        request(fragment.getActivity(), reason, permissions, callback);
    }

    /**
     * This and the variants after it only forward to request, so all of them behave the same way.
     */
    public static void requestPermission(FragmentActivity activity, String reason, String[] permissions, PermissionCallback callback) {
        request(activity, reason, permissions, callback);
    }

    public static void requestPermission(Fragment fragment, String reason, String[] permissions, PermissionCallback callback) {
        request(fragment, reason, permissions, callback);
    }

    public static void requestPermissions(FragmentActivity activity, String reason, String[] permissions, PermissionCallback callback) {
        request(activity, reason, permissions, callback);
    }

    public static void requestPermissions(Fragment fragment, String reason, String[] permissions, PermissionCallback callback) {
        request(fragment, reason, permissions, callback);
    }

    public static void requestFromActivity(FragmentActivity activity, String reason, String[] permissions, PermissionCallback callback) {
        request(activity, reason, permissions, callback);
    }

    public static void requestFromFragment(Fragment fragment, String reason, String[] permissions, PermissionCallback callback) {
        request(fragment, reason, permissions, callback);
    }

    /**
     * Stops at the first permission not granted; with no permissions passed, the loop never runs
     * and the method returns true.
     */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
