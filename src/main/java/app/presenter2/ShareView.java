/*
 * Callback for a completed share; progress and toasts come from BaseView.
 */
package app.presenter2;

import com.norviza.clubprogram.base.view.BaseView;

public interface ShareView extends BaseView {
    void onShareSuccess();
}
