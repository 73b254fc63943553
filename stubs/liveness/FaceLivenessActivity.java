// Stand-in for the face-liveness library's check screen, the base of the app's
// FaceLivenessExpActivity (no library is named in the code, and no registry serves one): opens no
// camera and asks for no actions. When the screen first shows, it hands back, as the library's
// check does, the best face image: the image file named by the system property "liveness.face",
// as RESULT_OK with its path in the "faceUrl" extra. Without one (or with no camera permission)
// the check fails as a failed check does, with result code 999. It is built on the app's
// BaseActivity, as the app's screen on it keeps that base's hooks.
package liveness;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.norviza.clubprogram.base.activity.BaseActivity;

import java.io.File;

public class FaceLivenessActivity extends BaseActivity {

    public static final String FACE_PROPERTY = "liveness.face";
    public static final int RESULT_FAILED = 999;

    private boolean checked;

    @Override
    protected void onResume() {
        super.onResume();
        if (!checked) {
            checked = true;
            getWindow().getDecorView().post(this::check);
        }
    }

    private void check() {
        String face = System.getProperty(FACE_PROPERTY);
        if (face != null && new File(face).isFile() && ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            setResult(RESULT_OK, new Intent().putExtra("faceUrl", face));
        } else {
            setResult(RESULT_FAILED);
        }
        finish();
    }
}
