/*
 * Reports beauty rendering as available whenever FURenderKit returns a non-null instance.
 */
package beauty;

import com.faceunity.core.faceunity.FURenderKit;

/**
 * 美颜模块是否可用：美颜渲染器已经创建。视频通话前检查。
 */
public class BeautyManager {
    public static final BeautyManager instance = new BeautyManager();

    private BeautyManager() {
    }

    public boolean isAvailable() {
        return FURenderKit.getInstance() != null;
    }
}
