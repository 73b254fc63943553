/*
 * Holds a nested completion callback interface and a private static instance created when the
 * class is initialized.
 */
package app.config;

public abstract class ConfigHolder {
    public interface FinishCallback {
        void onFinish();
    }

    private static final ConfigHolder instance = new com.huawei.agconnect.core.a.a_2();
}
