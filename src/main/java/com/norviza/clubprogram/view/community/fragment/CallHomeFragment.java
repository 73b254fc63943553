/*
 * Shows a horizontal strip of call tabs and swaps which child list fragment is visible in one
 * frame container. lazyLoad asks the presenter for skill tabs, and showSkillTabs puts two fixed
 * tabs in front of them before handing the list to the tab adapter. A tab click moves the selected
 * flag and calls switchTab. Position 0 gives type 1, position 1 gives type 2, and every later
 * position gives type 3 with that tab's skill id. switchTab keeps at most one child per type: it
 * hides all of them, then shows or adds the chosen one. scrollToTop and reload forward to the
 * child for the current tabType.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.my.SkillTabItemBean;
import com.norviza.clubprogram.view.club.adapter.CallSquareTabAdapter;

import java.util.List;

import app.presenter3.SkillTabPresenter;
import app.presenter3.SkillTabView;

public class CallHomeFragment extends BaseMvpFragment<SkillTabPresenter> implements SkillTabView {
    @BindView(R.id.recycle_tab)
    RecyclerView recycleViewTab;

    private CallSquareTabAdapter tabAdapter;

    /**
     * Starts at 0, which matches no tab type, so the first switchTab(1, -1) from initView passes
     * the duplicate check.
     */
    private int tabType = 0;
    /**
     * Written only for type 3 and compared only for type 3, so it keeps the last skill id while a
     * fixed tab is shown.
     */
    private long skillId = -1;

    // 各 tab 对应的 fragment
    private CallSquareFragment squareFragment;
    private CallSquareFragment talentFragment;
    private CallSquareFragment skillFragment;

    /**
     * Set in initView before the first switchTab, which uses it for every transaction.
     */
    private FragmentManager childFragmentManager;

    private List<SkillTabItemBean> skillTabs;

    /**
     * Index into skillTabs; 0 and 1 are the two fixed tabs prepended in showSkillTabs, and 2
     * onward are skill tabs.
     */
    private int selectedIndex = 0;

    /**
     * Returns early when the requested tab is already showing. For types 1 and 2 the type alone
     * decides; for skill tabs the skill id must match too. Example: while (3, 7) is showing, a
     * click on skill 9 gives (3, 9), which passes the check and reaches switchSkill, while (3, 7)
     * again returns at once.
     */
    private void switchTab(int tabType, long skillId) {
        // 类型1和2，不重复添加
        if (tabType == 1 || tabType == 2) {
            if (this.tabType == tabType) return;
        } else {
            // 某一个具体的聊天技能Tab，
            // 剩下的不重复添加
            if (this.tabType == tabType &&
                this.skillId == skillId) return;
        }

        FragmentTransaction ft = childFragmentManager.beginTransaction();

        // Hiding every existing child first leaves only the chosen one visible once the
        // transaction commits.
        hideAllFragments(ft);

        this.tabType = tabType;
        if (tabType == 3) {
            this.skillId = skillId;
        }

        if (tabType == 1) {
            if (this.squareFragment != null) {
                ft.show(this.squareFragment);
            } else {
                this.squareFragment = new CallSquareFragment(tabType, skillId, null);
                ft.add(R.id.frame, this.squareFragment, "CallSquareFragment");
            }
        } else if (tabType == 2) {
            if (this.talentFragment != null) {
                ft.show(this.talentFragment);
            } else {
                this.talentFragment = new CallSquareFragment(tabType, skillId, null);
                ft.add(R.id.frame, this.talentFragment, "CallSquareFragment");
            }
        } else {
            if (this.skillFragment != null) {
                // All skill tabs share this one fragment; switchSkill reloads it from page 1 with
                // the new id and name.
                this.skillFragment.switchSkill(skillId, skillTabs.get(selectedIndex).getTitle());
                ft.show(this.skillFragment);
            } else {
                // Needs skillTabs to be loaded; only tab clicks reach this branch, as with
                // switchSkill above.
                this.skillFragment = new CallSquareFragment(tabType, skillId, skillTabs.get(selectedIndex).getTitle());
                ft.add(R.id.frame, this.skillFragment, "CallSquareFragment-skill");
            }
        }

        // Unlike commit, this does not throw if the host state has already been saved; the switch
        // may then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    private void hideAllFragments(FragmentTransaction ft) {
        if (this.squareFragment != null) {
            ft.hide(this.squareFragment);
        }

        if (this.talentFragment != null) {
            ft.hide(this.talentFragment);
        }

        if (this.skillFragment != null) {
            ft.hide(this.skillFragment);
        }
    }

    /**
     * Any tabType other than 1 or 2 goes to the skill child; a child not yet created is skipped.
     */
    public void scrollToTop() {
        if (this.tabType == 1) {
            if (this.squareFragment != null) {
                this.squareFragment.scrollToTop();
            }
        } else if (this.tabType == 2) {
            if (this.talentFragment != null) {
                this.talentFragment.scrollToTop();
            }
        } else {
            if (this.skillFragment != null) {
                this.skillFragment.scrollToTop();
            }
        }
    }

    /**
     * 重新加载当前 tab 的列表
     */
    public void reload() {
        // Picks the child the same way scrollToTop does.
        CallSquareFragment current = tabType == 1 ? squareFragment : tabType == 2 ? talentFragment : skillFragment;
        if (current != null) {
            current.reload();
        }
    }

    @Override
    protected void initView() {
        super.initView();

        childFragmentManager = getChildFragmentManager();

        // Children restored by the manager are not held in the fields; drop them before adding anew.
        FragmentTransaction restoredFt = childFragmentManager.beginTransaction();
        // The instanceof check limits removal to list children, leaving any other child type in
        // place.
        for (Fragment f : childFragmentManager.getFragments()) {
            if (f instanceof CallSquareFragment && f != squareFragment && f != talentFragment && f != skillFragment) {
                restoredFt.remove(f);
            }
        }
        restoredFt.commitAllowingStateLoss();

        // The square list is shown at once, before the tabs load; it sits at index 0, which
        // matches the initial selectedIndex.
        switchTab(1, -1L);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleViewTab.setLayoutManager(manager);

        tabAdapter = new CallSquareTabAdapter();
        recycleViewTab.setAdapter(tabAdapter);

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A click on the already selected tab is ignored, so its list is not reloaded.
                if (selectedIndex == position) return;

                // The old tab is unflagged and redrawn before the new one is flagged, so only the
                // new tab shows as selected.
                skillTabs.get(selectedIndex).setSelected(false);
                tabAdapter.notifyItemChanged(selectedIndex);

                selectedIndex = position;
                skillTabs.get(selectedIndex).setSelected(true);
                tabAdapter.notifyItemChanged(selectedIndex);

                // Positions map onto tab types: 0 to the square list, 1 to the talent list, and
                // the rest to skill lists keyed by their chat skill id.
                if (selectedIndex == 0) {
                    switchTab(1, -1L);
                } else if (selectedIndex == 1) {
                    switchTab(2, -1L);
                } else {
                    SkillTabItemBean bean = skillTabs.get(selectedIndex);
                    switchTab(3, bean.getChatSkillId());
                }

            }
        });
    }

    @Override
    public void showSkillTabs(List<SkillTabItemBean> tabs) {
        skillTabs = tabs;
        // Modifies the list it receives. The two add(0, …) calls run in reverse, so the square tab
        // ends at index 0 and the talent tab at index 1, matching the click mapping. Example:
        // three skill tabs from the presenter give five tabs, with the skills at 2 to 4.
        skillTabs.add(0, new SkillTabItemBean("连麦达人", -1L));
        skillTabs.add(0, new SkillTabItemBean("连麦广场", -1L));
        // Marks the current selection, index 0 on first load, before the adapter receives the
        // list.
        skillTabs.get(selectedIndex).setSelected(true);
        tabAdapter.setNewData(skillTabs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voice_meet_home;
    }

    @Override
    protected void lazyLoad() {
        // Fetches the tabs lazily; the result returns through showSkillTabs, which needs
        // tabAdapter from initView.
        presenter.getSkillTabs();
    }

    @Override
    protected SkillTabPresenter createPresenter() {
        return new SkillTabPresenter();
    }
}
