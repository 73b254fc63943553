/*
 * Callback that receives the list of skill tab items loaded by SkillTabPresenter.
 */
package app.presenter3;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.my.SkillTabItemBean;

import java.util.List;

public interface SkillTabView extends BaseView {

    void showSkillTabs(List<SkillTabItemBean> data);

}
