package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until something holds. Replies of the app's requests (RxJava's io
 * threads) and of its own worker threads land on the main looper, which Robolectric runs only
 * when asked; this runs it until the condition is true or 15 seconds have passed.
 */
public final class Idle {

    private Idle() {
    }

    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs what is due on the main looper now. */
    public static void main() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
