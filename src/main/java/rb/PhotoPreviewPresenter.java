/*
 * Deletes one photo through the model layer, not apiService, on the io scheduler with results on
 * the main thread. Code 1 tells the view the photo is deleted; any other code shows the server's
 * message as a toast.
 */
package rb;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;

import api.ApiObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 删除相册里的一张照片。
 */
public class PhotoPreviewPresenter extends BasePresenter<PhotoPreviewView> {

    public void deletePhoto(String photoId) {
        addDisposable(mModel.deletePhoto(photoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        // A null view drops the reply, which has already passed through
                        // ApiObserver's own handling.
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.onPhotoDeleted();
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                }));
    }
}
