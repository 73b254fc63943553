/*
 * Receives the settlement that CallEndPresenter loads for a finished call.
 */
package app.presenter;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.club.CallSummaryData;

public interface CallEndView extends BaseView {
    void onCallSummary(CallSummaryData data);
}
