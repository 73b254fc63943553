package facecard;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.observer.BaseObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.UpdateUserInfoReqBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 颜值卡：查询、上传，上传前的真人头像对比和活体验证，隐藏开关
 */
public class FaceCardPresenter extends BasePresenter<FaceCardView> {

    public void getFaceCard(String userId, String token) {
        request(mModel.getFaceCard(userId, token), t -> mView.showFaceData(t.getData()), msg -> mView.showToast(msg));
    }

    /**
     * 颜值卡图片与注册时的真人头像对比
     */
    public void compareFace(String mobile, String faceUrl) {
        request(mModel.matchFace(mobile, faceUrl), t -> mView.submitFaceCardUrl(), msg -> mView.onCompareFailed(msg));
    }

    /**
     * 活体验证拍下的照片作为新的真人头像
     */
    public void verifyFace(String mobile, String faceUrl) {
        request(mModel.addFace(mobile, faceUrl), t -> mView.onVerifySuccess(), msg -> mView.showVerifyFailed(msg));
    }

    public void uploadFaceCard(String userId, String token, String videoUrl, String coverUrl) {
        mView.showProgress("");
        request(mModel.uploadFaceCard(userId, token, videoUrl, coverUrl), t -> mView.submitFaceCard(), msg -> mView.showToast(msg));
    }

    /**
     * hide 为 true 时隐藏颜值卡
     */
    public void setHideFaceCard(boolean hide) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        bean.isHideBeauty = hide ? "1" : "0";
        request(mModel.personalities(userInfo.getUserId(), userInfo.getToken(), bean), t -> mView.toggleHideCard(), msg -> mView.showToast(msg));
    }

    private <D extends BaseData> void request(Observable<D> source, Consumer<D> success, Consumer<String> failure) {
        addRxSubscribe(source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<D>(mView) {
                    @Override
                    public void onNext(D t) {
                        super.onNext(t);
                        if (mView == null) {
                            return;
                        }
                        try {
                            if (t.getCode() == 1) {
                                success.accept(t);
                            } else {
                                failure.accept(t.getMsg());
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                }));
    }
}
