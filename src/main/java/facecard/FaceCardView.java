package facecard;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.face.FaceData;

/**
 * 颜值卡页面：当前颜值卡、真人头像对比、活体验证、提交颜值卡和隐藏开关的结果
 */
public interface FaceCardView extends BaseView {

    void showFaceData(FaceData faceData);

    //头像与真人对比通过，接着提交颜值卡
    void submitFaceCardUrl();

    void onCompareFailed(String msg);

    //活体验证通过
    void onVerifySuccess();

    void showVerifyFailed(String msg);

    //颜值卡已提交审核
    void submitFaceCard();

    //隐藏颜值卡的设置已保存，切换开关
    void toggleHideCard();
}
