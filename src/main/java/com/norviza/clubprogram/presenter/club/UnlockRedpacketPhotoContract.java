/*
 * Defines viewing a red packet photo by id: the presenter loads its details or unlocks it, and the
 * view gets the photo data either way, or a failure message.
 */
package com.norviza.clubprogram.presenter.club;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.club.RedpacketPhotoData;

/**
 * 查看红包照片：读出是否已解锁，用钻石解锁。
 */
public interface UnlockRedpacketPhotoContract {

    interface View extends BaseView {
        void onDetail(RedpacketPhotoData data);

        void onUnlockSuccess(RedpacketPhotoData data);

        void onFail(String msg);
    }

    interface Presenter extends IPresenter<View> {
        void getRedpacketPhotoDetail(String rpId);

        void unlockRedpacketPhoto(String rpId);
    }
}
