/*
 * Callbacks PricePresenter uses to update the price settings screen: switch states, price option
 * labels, saved values and per-request error reports.
 */
package app.presenter3;

import com.norviza.clubprogram.base.view.BaseView;
import java.util.List;

// 价格设置视图接口
public interface PriceSettingView extends BaseView {
    void setAviState(boolean enabled); // 设置语音显示
    void setVideoAvatarState(boolean enabled); // 设置视频形象显示
    void showVoicePrices(List<String> list); // 设置语音价格
    void showVideoPrices(List<String> list); // 设置视频价格
    void showIncomeError(String msg); // 设置收入配置错误

    // 回调接口
    void onVoicePriceSaved(String price); // 保存语音价格
    /**
     * PricePresenter.setVideoPrice passes the saved price here, not a list position.
     */
    void onVideoPriceSaved(int position); // 保存视频价格
    void onPriceUpdated(int videoPrice, int voicePrice); // 视频和语音价格
    void showVideoPriceError(int position, String errorMessage); // 视频价格更新错误
    void showUpdateError(int rangeIndex, int rangePosition, String errorMessage); // 更新错误
    void onBatchUpdated(int videoPrice, int voicePrice, int position);
    /**
     * setBatchPrices fills these arguments with rangePosition, fallbackRange, fallbackPosition and
     * the message, in that order.
     */
    void showBatchError(int videoPrice, int voicePrice, int position, String errorMessage);
    void onVideoOpenStatusSaved(int acceptVideoChat, int acceptVideoOrder, int videoAvatarOpen);
    void onGameStatusSaved(int acceptGameChat, int acceptGameMatch);
}
