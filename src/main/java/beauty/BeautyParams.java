/*
 * init runs only once per instance. It sets the shared level from the processor count, then loads
 * the saved beauty settings.
 */
package beauty;

import android.content.Context;

/**
 * 美颜模块的状态：是否已启动，以及按机器性能分的档位（level 大于 1 时按人脸置信度切换磨皮方式）
 */
public class BeautyParams {
    /** 机器档位：1 普通，2 高端 */
    public static int level = 1;

    private boolean initialized;

    /**
     * 启动美颜模块并读入已保存的美颜设置
     */
    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        // 8 or more processors give 2, so 8 cores give 2 and 6 give 1.
        level = Runtime.getRuntime().availableProcessors() >= 8 ? 2 : 1;
        initialized = true;
        BeautyConfig.getInstance().apply();
    }

    public boolean isInitialized() {
        return initialized;
    }
}
