/*
 * Callbacks that TaskPresenter uses to report a claimed reward's list position and a task's
 * details.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.TaskDtoBean;

import com.norviza.clubprogram.base.view.BaseView;

public interface TaskView extends BaseView {
    void onTaskFinished(int position);

    void showTaskDetail(TaskDtoBean data);
}
