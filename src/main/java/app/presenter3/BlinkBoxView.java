/*
 * Callbacks receiving either an opened blink box result or an error message string.
 */
package app.presenter3;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.BlinkBoxResultBean;

public interface BlinkBoxView extends BaseView {

    void showBlinkBoxResult(BlinkBoxResultBean data);

    void showBlinkBoxError(String s);
}
