/*
 * Declares publishing a dynamic: the presenter fetches topics to choose from and sends the text
 * with photo or voice addresses, and the view hears back either the published data or a failure
 * message.
 */
package com.norviza.clubprogram.presenter.dynamic;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.club.PublishDynamicData;
import com.norviza.clubprogram.entiy.community.TopicData;

import java.util.List;

/**
 * 发布动态：可选的话题，文字加图片（或语音）
 */
public interface PublishDynamicContract {

    interface Presenter extends IPresenter<View> {
        void getTopicList();

        /**
         * @param photo       图片地址用“;”连接，语音动态为语音地址，没有时为空
         * @param contentType "1" 文字图片，"2" 语音
         */
        void publishDynamic(String content, String photo, String topicId, String contentType);
    }

    interface View extends BaseView {
        void onTopicList(List<TopicData> topicDataList);

        void onPublishSuccess(PublishDynamicData data);

        /**
         * msg may be null, both when the server sends no message and on a transport error.
         */
        void onPublishFailed(String msg);
    }
}
