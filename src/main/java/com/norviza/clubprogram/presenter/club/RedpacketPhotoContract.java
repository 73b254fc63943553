/*
 * Defines sending a red packet photo in a private chat. The photo and its mosaic copy are given as
 * uploaded addresses, and the view gets the sent packet's data or a failure message.
 */
package com.norviza.clubprogram.presenter.club;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.club.RedpacketPhotoData;

/**
 * 私聊里发红包照片：照片和马赛克图已上传，发出红包照片。
 */
public interface RedpacketPhotoContract {

    interface View extends BaseView {
        void onRedpacketPhoto(RedpacketPhotoData redpacketPhotoData);

        void onFail(String msg);
    }

    interface Presenter extends IPresenter<View> {
        void sendRedpacketPhoto(String targetUserId, String diamond, String photoUrl, String content, String mosaicPhotoUrl);

        /**
         * Builds the talk relation with targetUserId first, then sends the photo as above.
         */
        void talkRelation(String targetUserId, String diamond, String photoUrl, String content, String mosaicPhotoUrl);
    }
}
