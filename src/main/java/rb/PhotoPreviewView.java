/*
 * Receives a successful deletion; failures arrive as toasts through the base view.
 */
package rb;

import com.norviza.clubprogram.base.view.BaseView;

/**
 * 相册预览：删除照片成功。
 */
public interface PhotoPreviewView extends BaseView {
    void onPhotoDeleted();
}
