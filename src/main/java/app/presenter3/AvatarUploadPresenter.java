package app.presenter3;

import android.app.Activity;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserData;

import app.util.UploadManager;
import app.util.UploadTask;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AvatarUploadPresenter extends BasePresenter<ProfileEditView> {
    /**
     * Saves an avatar URL that has already been uploaded. Codes 1 and 100 both deliver the
     * returned data to onAvatarUploaded, and 100 also shows the server message. Any other code
     * only shows the message.
     */
    private void submitAvatar(String avatarUrl, Long id) {
        addDisposable(apiService.modifyAvatar(avatarUrl, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<String>>(view) {
                    @Override
                    public void onNext(BaseData<String> item) {
                        super.onNext(item);
                        // Returns early when view is null, so no callback runs for this response.
                        if (view == null) {
                            return;
                        }
                        if (item.getCode() == 1) {
                            view.onAvatarUploaded(item.getData());
                        } else if (item.getCode() == 100) {
                            // Accepted, but the server also sends a notice to show
                            view.onAvatarUploaded(item.getData());
                            view.showToast(item.getMsg());
                        } else {
                            view.showToast(item.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.dismissProgress();
                        // A thrown error dismisses the progress and shows a fixed message instead
                        // of the exception text.
                        view.showToast("更新失败");
                    }
                }));
    }

    /**
     * Sends one key and value through loginWithFace and reports only success or failure. The
     * returned UserData is not read here.
     */
    public void updateProfile(String key, String value) {
        addDisposable(apiService.loginWithFace(key, value).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserData>>(view) {
                    @Override
                    public void onNext(BaseData<UserData> item) {
                        super.onNext(item);
                        if (item.getCode() == 1) {
                            view.onProfileUpdated();
                        } else {
                            view.onProfileUpdateFailed(item.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onProfileUpdateFailed("网络异常，请重试");
                    }
                }));
    }

    /**
     * id is not used until the upload succeeds, when it goes with the URL to submitAvatar.
     */
    public void uploadAvatar(Activity activity, String filePath, Long id) {
        // The progress shown here is dismissed in onFailure or when saving the URL fails.
        view.showProgress("正在上传...");
        // Describes the file to upload; the path is passed in as the task's name.
        UploadTask task = new UploadTask();
        task.setMediaType(2);
        task.setName(filePath);
        UploadManager.getInstance().upload("avatar", task, new UploadManager.UploadCallback() {
            @Override
            public boolean isCanceled() {
                // Always false, so this side never reports the upload as canceled.
                return false;
            }

            @Override
            public void onAutoPush(boolean autoPush) {
            }

            @Override
            public void onProgress(UploadTask uploadTask, long currIndex, long total) {
            }

            @Override
            public void onSuccess(UploadTask uploadTask) {
                // Chains the second step: the URL produced by the upload is saved on the server
                // with the id given to uploadAvatar.
                submitAvatar(uploadTask.getUrl(), id);
            }

            @Override
            public void onFailure(final String error, UploadTask uploadTask) {
                if (view == null) {
                    return;
                }
                // runOnUiThread keeps the view calls on the activity's UI thread, whatever thread
                // reports the failure.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.dismissProgress();
                        view.showToast(error);
                    }
                });
            }
        });
    }
}
