/*
 * Callbacks for ChatSkillPresenter. The update error hook also receives three numbers that the
 * presenter captured when the update was requested.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.SkillData;

import java.util.List;

import com.norviza.clubprogram.base.view.BaseView;

public interface SkillView extends BaseView {
    void showSkillUpdated();

    void showSkills(List<SkillData> data);

    void showError(String msg);

    void showSkillUpdateError(String msg, long game_id, long skill_id, long skill_per_value);
}
