/*
 * View callback receiving a video check result together with a message string.
 */
package app.presenter3;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.ApplyVideoGirlResultBean;

public interface VideoApplyResultView extends BaseView {

    void showVideoApplyResult(ApplyVideoGirlResultBean data, String msg);

}
