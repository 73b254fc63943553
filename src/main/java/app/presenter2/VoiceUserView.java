/*
 * Callbacks for the voice user screens: a user list, an error message, and the success or failure
 * of the version check.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.VoiceUserData;

import java.util.List;

import com.norviza.clubprogram.base.view.BaseView;

public interface VoiceUserView extends BaseView {
    void showVoiceUsers(List<VoiceUserData> list);
    void showError(String msg);
    void showUpdateSuccess();
    void showUpdateError();
}
