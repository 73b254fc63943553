/*
 * Static accessors that return the android.os.Build manufacturer and brand strings unchanged.
 */
package device;

import android.os.Build;

/**
 * 设备厂商和品牌
 */
public class DeviceInfo {

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }
}
