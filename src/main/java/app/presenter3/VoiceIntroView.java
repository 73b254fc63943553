/*
 * Callbacks SkillPresenter uses after a voice introduction update or a skill check submission
 * succeeds.
 */
package app.presenter3;

import com.norviza.clubprogram.base.view.BaseView;

public interface VoiceIntroView extends BaseView {


    void onVoiceIntroUpdated();

    void onSkillCheckSubmitted(String voiceFile);
}
