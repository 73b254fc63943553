// Stand-in for the Umeng common SDK (com.umeng.commonsdk), an analytics service kept as a plain
// stand-in: the device's identifiers as the app reads them for its test-device info.
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

public class DeviceConfig {

    /** The device's ANDROID_ID, or "" when it has none. */
    public static String getDeviceIdForGeneral(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /** The Wi-Fi interface's hardware address as aa:bb:cc:dd:ee:ff, or "" when it cannot be read. */
    public static String getMac(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return "";
            }
            for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                byte[] address = networkInterface.getHardwareAddress();
                if (!"wlan0".equals(networkInterface.getName()) || address == null) {
                    continue;
                }
                StringBuilder mac = new StringBuilder();
                for (byte b : address) {
                    if (mac.length() > 0) {
                        mac.append(':');
                    }
                    mac.append(String.format("%02x", b));
                }
                return mac.toString();
            }
        } catch (SocketException e) {
            // no interfaces to read
        }
        return "";
    }
}
