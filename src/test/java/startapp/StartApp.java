package startapp;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.honey.online.R;
import com.norviza.clubprogram.view.login.activity.LoadingActivity;
import com.norviza.clubprogram.view.login.activity.PerfectInformationActivity;
import com.norviza.clubprogram.view.login.dialog.PersonalDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/**
 * Starts the app as a person does and reports the screen reached (README, "Start the app"). Not a
 * test of the suite: run it with -Dtest=StartApp.
 * <ul>
 * <li>no start.user: a first run; the consent is accepted and the login screen is reached;</li>
 * <li>-Dstart.user=MOBILE: the same, then sign-in with that number and the SMS code (a new
 * number registers as a man);</li>
 * <li>-Dstart.user=MOBILE -Dstart.login=stored: a seed user signed in on an earlier run.</li>
 * </ul>
 * The screen's texts are printed and it is drawn into start.png (default target/start-app.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        String user = System.getProperty("start.user", "").trim();
        boolean stored = "stored".equals(System.getProperty("start.login"));
        if (stored) {
            App.storedLogin(user);
        } else {
            App.firstRun();
        }
        Activity screen = App.launch();
        if (!stored) {
            PersonalDialogFragment consent = (PersonalDialogFragment) ((LoadingActivity) screen)
                    .getSupportFragmentManager().findFragmentByTag("PersonalDialogFragment");
            Views.click(consent.getView(), R.id.tv_confirm);
        }
        screen = App.next();
        if (!stored && !user.isEmpty()) {
            Views.click(decor(screen), R.id.tv_other_login);
            screen = App.next();
            ((EditText) screen.findViewById(R.id.et_phone)).setText(user);
            Views.click(decor(screen), R.id.tv_get_code);
            Idle.until("the SMS code", () -> BackendServer.state().codes.containsKey(user));
            ((EditText) screen.findViewById(R.id.et_code)).setText(App.CODE);
            Views.click(decor(screen), R.id.tv_login);
            screen = App.next();
            if (screen instanceof PerfectInformationActivity) {
                Views.click(decor(screen), R.id.layout_choose_male);
                Views.click(decor(screen), R.id.tv_confirm);
                screen = App.next();
            }
        }
        report(screen);
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Lays the view out (Robolectric lays out only on a frame) at the screen's size, or at its own
     * size in the middle of the screen, and draws it.
     */
    private static void draw(View view, Canvas canvas, int width, int height, boolean centred) {
        int mode = centred ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, mode), View.MeasureSpec.makeMeasureSpec(height, mode));
        int w = centred ? view.getMeasuredWidth() : width;
        int h = centred ? view.getMeasuredHeight() : height;
        view.layout(0, 0, w, h);
        canvas.save();
        canvas.translate((width - w) / 2f, (height - h) / 2f);
        view.draw(canvas);
        canvas.restore();
    }

    private static void report(Activity screen) throws Exception {
        Idle.main();
        View view = decor(screen);
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(view, canvas, width, height, false);
        // a dialog the screen shows is drawn over it, dimmed behind, as the user sees it
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            canvas.drawColor(0x99000000);
            draw(dialog.getWindow().getDecorView(), canvas, width, height, true);
        }
        File png = new File(System.getProperty("start.png", "target/start-app.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : Views.texts(screen)) {
            System.out.println("  " + text);
        }
        System.out.println("PNG: " + png);
    }
}
