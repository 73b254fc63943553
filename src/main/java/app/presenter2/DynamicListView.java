/*
 * Minimal view contract that only receives a list of dynamics to display.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.dynamic.DynamicData;

import java.util.List;

import com.norviza.clubprogram.base.view.BaseView;

public interface DynamicListView extends BaseView {
    void showDynamics(List<DynamicData> dynamicList);
}
