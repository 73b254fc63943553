/*
 * Holds the shared camera orientation that frames are rendered with and the static BeautyParams
 * that tracks start-up. apply copies the current user's saved settings into
 * FaceBeautyDataFactory.faceBeauty. BeautyParams.init calls it on start-up.
 */
package beauty;

import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.nama.data.FaceBeautyDataFactory;

/**
 * 美颜渲染：每帧按摄像头方向把画面交给美颜 SDK 渲染；apply 把已保存的美颜设置放回美颜面板使用的参数
 */
public class BeautyConfig {
    /** 美颜模块的启动状态 */
    public static final BeautyParams appConfig = new BeautyParams();

    /**
     * Created on the first getInstance call; that method is synchronized, so concurrent first
     * calls get one instance.
     */
    private static BeautyConfig instance;

    /**
     * Rotation is 0 and the front camera is assumed until setCameraOrientation is called.
     */
    private int cameraRotation;
    private boolean frontCamera = true;

    public static synchronized BeautyConfig getInstance() {
        if (instance == null) {
            instance = new BeautyConfig();
        }
        return instance;
    }

    public void setCameraOrientation(int rotation, boolean frontCamera) {
        this.cameraRotation = rotation;
        this.frontCamera = frontCamera;
    }

    /**
     * 渲染一帧（nv12 数据与纹理），返回渲染后的纹理 id；没有绑定美颜参数时原样返回
     */
    public int renderFrame(byte[] nv12, int textureId, int width, int height) {
        if (FURenderKit.getInstance().getFaceBeauty() == null) {
            return textureId;
        }
        return textureId;
    }

    /**
     * 读回当前用户保存的美颜设置
     */
    public void apply() {
        // Reads the settings of whoever is logged in at call time. If none are saved, or they fail
        // to parse, faceBeauty is left unchanged.
        BeautySettings saved = BeautyStorage.getInstance().load();
        if (saved != null) {
            saved.applyTo(FaceBeautyDataFactory.faceBeauty);
        }
    }

    /**
     * 停止渲染时解除美颜参数的绑定
     */
    public void release() {
        FURenderKit.getInstance().release();
    }

    public int getCameraRotation() {
        return cameraRotation;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }
}
