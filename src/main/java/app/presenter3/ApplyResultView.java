/*
 * Callbacks for an application's outcome: a result entity with a status, acceptance, or rejection
 * with a message.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.ApplyVideoGirlResultBean;

import com.norviza.clubprogram.base.view.BaseView;

public interface ApplyResultView extends BaseView {
    void onApplyResult(ApplyVideoGirlResultBean entity, String status);

    void onApplyAccepted();

    void onApplyRejected(String message);
}
