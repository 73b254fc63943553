/*
 * Receives the loaded intimacy data, or a message when the reply was not a success.
 */
package presenter;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.IntimacyData;

public interface IntimacyView extends BaseView {
    void showIntimacyData(IntimacyData data);

    void showMessage(String message);
}
