/*
 * Declares the presenter and view pair for choosing a voice-call tier: the presenter's
 * getVoiceTemplates fetches the tier list, and the view receives it through onVoiceTemplates.
 */
package com.norviza.clubprogram.presenter.microphone;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.summon.VoiceTemplateBean;

import java.util.List;

/**
 * 语音通话档位选择
 */
public interface VoiceChooseContract {

    interface Presenter extends IPresenter<View> {
        void getVoiceTemplates();
    }

    interface View extends BaseView {
        void onVoiceTemplates(List<VoiceTemplateBean> list);

        void onGirls(List<Long> ids);
    }
}
