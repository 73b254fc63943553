/*
 * Classifies the device vendor by comparing the DeviceInfo manufacturer and brand strings, case
 * ignored, with fixed lowercase names.
 */
package app.util;

import device.DeviceInfo;

public class RomUtils {

    public static String getManufacturer() {
        return DeviceInfo.getManufacturer();
    }

    public static String getBrand() {
        return DeviceInfo.getBrand();
    }

    //是否荣耀
    public static boolean isHonor() {
        // Both fields must match here, while the other checks accept a match on either field.
        return "honor".equalsIgnoreCase(getManufacturer()) && "honor".equalsIgnoreCase(getBrand());
    }

    //是否华为
    public static boolean isHuawei() {
        // The third test also accepts the manufacturer name checked above, so any device passing
        // that check passes this one too.
        return "huawei".equalsIgnoreCase(getManufacturer()) || "huawei".equalsIgnoreCase(getBrand()) || "honor".equalsIgnoreCase(getManufacturer());
    }

    //是否vivo
    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(getManufacturer()) || "vivo".equalsIgnoreCase(getBrand());
    }


    //是否小米
    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(getManufacturer()) || "xiaomi".equalsIgnoreCase(getBrand());
    }

}
