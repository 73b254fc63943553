/*
 * Callbacks for a saved avatar URL and for a profile update's success or failure.
 */
package app.presenter3;

import com.norviza.clubprogram.base.view.BaseView;

public interface ProfileEditView extends BaseView {
    void onAvatarUploaded(String avatarUrl);
    void onProfileUpdated();
    void onProfileUpdateFailed(String message);
}
