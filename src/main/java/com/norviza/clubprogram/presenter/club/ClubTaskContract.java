/*
 * Contract for club task settings. It covers setting a member's white-list flag, loading task
 * templates, and saving today's task with or without a template.
 */
package com.norviza.clubprogram.presenter.club;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.club.TaskTemplateData;

import java.util.List;

/**
 * 俱乐部任务：今日任务（随机模板或自定义）和成员白名单。
 */
public interface ClubTaskContract {

    interface View extends BaseView {
        void updateSuccess();

        void setWhiteListSuccess();

        void setTaskTemplate(List<TaskTemplateData> templateDatas);
    }

    interface Presenter extends IPresenter<View> {
        void setWhiteList(String userId, String token, int clubId, String targetUserId, int isWhite);

        void getClubTaskTemplate();

        /**
         * This four-argument form sends the task text alone, with no template id.
         */
        void updateClubTask(String userId, String token, int clubId, String todayTask);

        /**
         * This form also sends a template id as a string, which the presenter parses to an int.
         */
        void updateClubTask(String userId, String token, int clubId, String todayTask, String taskTemplateId);
    }
}
