package device;

import android.os.Build;

import com.faceunity.core.context.b_2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import config.ModelConfig;
import app.util.FileUtils;

/**
 * Model lists for deciding device features. Lists read from the config file are grouped by key.
 */
public class DeviceModelUtils {
    public static final String[] blockedModels = {};

    public static final String[] supportedModels = {};

    public static final String[] unsupportedModels = {};

    public static final String[] proModels = {"PRO 7 Plus"};

    /**
     * The config file is read and parsed on every call, with nothing cached.
     */
    public static HashMap<String, ArrayList<String>> loadModelConfig() {
        // 读取机型配置
        String classifyConfigPath = ModelConfig.CONFIG_PATH;
        String jsonStr = FileUtils.readString(b_2.a(), classifyConfigPath);
        Gson gson = new Gson();
        HashMap<String, ArrayList<String>> map = gson.fromJson(jsonStr, HashMap.class);
        return map;
    }

    public static String getDeviceModel() {
        String deviceName = Build.MODEL;
        // A null model becomes "" so the list lookup below always has a string to match.
        if (deviceName == null) {
            deviceName = "";
        }
        return deviceName;
    }

    /**
     * Returns false when the config is missing or empty, when the key is absent, or when its list
     * is empty. Otherwise the model must match an entry exactly.
     */
    public static boolean isModelInList(String key) {
        HashMap<String, ArrayList<String>> stringArrayListHashMap = loadModelConfig();
        if (stringArrayListHashMap == null || stringArrayListHashMap.size() == 0) {
            return false;
        }
        ArrayList<String> list = stringArrayListHashMap.get(key);
        if (list == null || list.size() == 0) {
            return false;
        }
        String deviceModel = getDeviceModel();
        return list.contains(deviceModel);
    }
}
