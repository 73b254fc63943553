/*
 * Holds five beauty intensities and moves them between the FaceBeauty model (readFrom, applyTo)
 * and the JSON string that BeautyStorage keeps (toJson, fromJson).
 */
package beauty;

import com.faceunity.core.model.facebeauty.FaceBeauty;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一份美颜设置：磨皮、美白、红润、大眼、瘦脸
 */
public class BeautySettings {
    double blurIntensity;
    double colorIntensity;
    double redIntensity;
    double eyeEnlargingIntensity;
    double cheekThinningIntensity;

    void readFrom(FaceBeauty beauty) {
        blurIntensity = beauty.getBlurIntensity();
        colorIntensity = beauty.getColorIntensity();
        redIntensity = beauty.getRedIntensity();
        eyeEnlargingIntensity = beauty.getEyeEnlargingIntensity();
        cheekThinningIntensity = beauty.getCheekThinningIntensity();
    }

    void applyTo(FaceBeauty beauty) {
        beauty.setBlurIntensity(blurIntensity);
        beauty.setColorIntensity(colorIntensity);
        beauty.setRedIntensity(redIntensity);
        beauty.setEyeEnlargingIntensity(eyeEnlargingIntensity);
        beauty.setCheekThinningIntensity(cheekThinningIntensity);
    }

    /**
     * Keys are blur, color, red, eye and cheek; fromJson must read the same names.
     */
    String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("blur", blurIntensity);
            json.put("color", colorIntensity);
            json.put("red", redIntensity);
            json.put("eye", eyeEnlargingIntensity);
            json.put("cheek", cheekThinningIntensity);
        } catch (JSONException e) {
            // JSONObject rejects NaN or infinite doubles with JSONException. In that case every
            // value is dropped and "{}" is saved, which fromJson reads back as all zeros.
            return "{}";
        }
        return json.toString();
    }

    static BeautySettings fromJson(String text) {
        try {
            JSONObject json = new JSONObject(text);
            BeautySettings settings = new BeautySettings();
            // A missing key defaults to 0: {"blur":0.5} gives blur 0.5 and the other four 0.
            settings.blurIntensity = json.optDouble("blur", 0);
            settings.colorIntensity = json.optDouble("color", 0);
            settings.redIntensity = json.optDouble("red", 0);
            settings.eyeEnlargingIntensity = json.optDouble("eye", 0);
            settings.cheekThinningIntensity = json.optDouble("cheek", 0);
            return settings;
        } catch (JSONException e) {
            // Text that does not parse as a JSON object returns null, and load passes that null
            // on.
            return null;
        }
    }

    public double getBlurIntensity() {
        return blurIntensity;
    }

    public double getColorIntensity() {
        return colorIntensity;
    }

    public double getRedIntensity() {
        return redIntensity;
    }
}
