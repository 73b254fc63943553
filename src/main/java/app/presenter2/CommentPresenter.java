/*
 * Drives a dynamic's detail screen: loading its comments and detail, posting a comment, and
 * sending like and delete requests. Each is one API call whose result reaches a CommentView on the
 * main thread. Five of the six calls send the current user's id and token, read from the
 * MyApplication singleton, so user info must be set before they run. An optional
 * SwipeRefreshLayout shared by the two load calls has its spinner stopped when a load response
 * arrives. Every handler treats code 1 as success and otherwise shows the server message as a
 * toast.
 */
package app.presenter2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.community.CommentData;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;

import java.util.List;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.norviza.clubprogram.application.MyApplication;

public class CommentPresenter extends BasePresenter<CommentView> {

    /**
     * Stays null until setRefreshLayout is called, and every use of it is null-checked.
     */
    private SwipeRefreshLayout refreshLayout;

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * Requests one page of comments for dynamicId, and the page number is passed to the API as
     * given.
     */
    public void loadComments(String dynamicId, int page) {
        addDisposable(apiService.getComments(MyApplication.getInstance().getUserInfo().getUserId(), MyApplication.getInstance().getUserInfo().getToken(), dynamicId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<CommentData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<CommentData>> data) {
                        super.onNext(data);
                        // The spinner is stopped before the view check, so it halts even when the
                        // view field is null.
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.showComments(data.getData());
                        } else {
                            // Failure codes show the server message as a toast. Stream errors are
                            // left to ApiObserver, since no onError is overridden here.
                            view.showToast(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * Loads the dynamic itself and stops the spinner on both the response path and the error path,
     * so a failed request does not leave it spinning.
     */
    public void loadDynamicDetail(String dynamicId) {
        addDisposable(apiService.getDynamic(MyApplication.getInstance().getUserInfo().getUserId(), MyApplication.getInstance().getUserInfo().getToken(), dynamicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<DynamicData>>(view) {
                    @Override
                    public void onNext(BaseData<DynamicData> data) {
                        super.onNext(data);
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.showDynamicDetail(data.getData());
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                }));
    }

    /**
     * Shows a progress indicator with an empty message, then sends content with the user's id and
     * token. On code 1 the server message is handed to showCommentAdded.
     */
    public void addComment(String content) {
        view.showProgress("");
        addDisposable(apiService.updateDynamic(MyApplication.getInstance().getUserInfo().getUserId(), MyApplication.getInstance().getUserInfo().getToken(), content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.showCommentAdded(data.getMsg());
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * Only dynamicId and the credentials are sent, while position and likeType are captured by the
     * observer and returned on success. For example, likeDynamic(id, 3, 1) calls
     * updateLikeCount(3, 1) when the code is 1.
     */
    public void likeDynamic(String dynamicId, int position, int likeType) {
        view.showProgress("");
        addDisposable(apiService.deleteComment(MyApplication.getInstance().getUserInfo().getUserId(), MyApplication.getInstance().getUserInfo().getToken(), dynamicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.updateLikeCount(position, likeType);
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * Shows progress, then sends the delete request with the user's credentials. Success is
     * signalled by onDynamicDeleted, which carries no data.
     */
    public void deleteDynamic(String dynamicId) {
        view.showProgress("");
        addDisposable(apiService.deleteDynamic(MyApplication.getInstance().getUserInfo().getUserId(), MyApplication.getInstance().getUserInfo().getToken(), dynamicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.onDynamicDeleted();
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * This request sends only commentId and position, with no user id or token and no progress
     * indicator. Code 1 triggers onCommentDeleted.
     */
    public void deleteComment(String commentId, int position) {
        addDisposable(apiService.updateLike(commentId, position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.onCommentDeleted();
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                }));
    }
}
