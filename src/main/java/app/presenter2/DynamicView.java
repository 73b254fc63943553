/*
 * Callbacks the feed screen gets from DynamicPresenter: feed lists, the recommended list,
 * activities, one updated dynamic at a list position, like outcomes and errors.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.ActivityBean;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;

import java.util.List;

import com.norviza.clubprogram.base.view.BaseView;

/**
 * 动态视图接口
 */
public interface DynamicView extends BaseView {
    void showDynamics(List<DynamicData> dynamicList);
    void showMoreDynamics(List<DynamicData> dynamicList);
    void showActivities(List<ActivityBean> activityList);
    void updateDynamic(int position, DynamicData dynamicData);
    /**
     * DynamicPresenter passes its likeType argument to this method.
     */
    void onLikeResult(int position);
    void showError(String msg);
}
