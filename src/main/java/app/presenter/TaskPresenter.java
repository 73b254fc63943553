/*
 * Handles two task screen requests: claiming a task reward and loading a task's details. Both run
 * on the RxJava io scheduler, call back on the Android main thread, and report only success to
 * TaskView. Other codes and transport errors get no handling here beyond the observer's own.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.TaskDtoBean;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TaskPresenter extends BasePresenter<TaskView> {

    /**
     * position is not sent to the server; it is carried into the callback so the view knows which
     * row finished. For example, claiming at position 2 ends with onTaskFinished(2).
     */
    public void receiveTaskReward(int position, long taskId, long materialId) {
        addDisposable(
                apiService.submitTaskRewardClaim(taskId, materialId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ApiObserver<BaseData>(view) {
                            @Override
                            public void onNext(BaseData data) {
                                super.onNext(data);
                                // Skips the update if the view went away during the request.
                                if (view == null) {
                                    return;
                                }
                                if (data.getCode() == 1) {
                                    view.onTaskFinished(position);
                                }
                            }
                        })
        );
    }

    /**
     * Fetches the task data for userTaskId and passes it to showTaskDetail only when the code is
     * 1.
     */
    public void loadTaskDetail(long userTaskId) {
        addDisposable(
                apiService.getUserBenefitsTaskList(userTaskId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ApiObserver<BaseData<TaskDtoBean>>(view) {
                            @Override
                            public void onNext(BaseData<TaskDtoBean> data) {
                                super.onNext(data);
                                if (view == null) {
                                    return;
                                }
                                if (data.getCode() == 1) {
                                    view.showTaskDetail(data.getData());
                                }
                            }
                        })
        );
    }

}
