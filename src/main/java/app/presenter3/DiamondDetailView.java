/*
 * Receives diamond detail results: a list of detail entries, the forward platform status, or a
 * failure message.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.ForwardPlatformStatusData;
import com.norviza.clubprogram.entiy.my.DiamondDetailListData;

import java.util.List;

import com.norviza.clubprogram.base.view.BaseView;

public interface DiamondDetailView extends BaseView {
    void onDiamondDetailsLoaded(List<DiamondDetailListData> list);
    void onForwardStatusLoaded(ForwardPlatformStatusData data);
    void onDiamondDetailFailed(String message);
}
