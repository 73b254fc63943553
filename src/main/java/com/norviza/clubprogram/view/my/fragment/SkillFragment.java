/*
 * Lists a user's chat skills and lets the user toggle a skill on or off or pick its voice price.
 * Edits are applied to the row at once, and updateSkill is also sent the old enabled flag and
 * price. That lets showSkillUpdateError put the old values back into the cached list if the update
 * fails. Skills are loaded for targetUserId and arrive in showSkills.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.SkillData;
import com.norviza.clubprogram.view.my.adapter.SkillAdapter;
import com.norviza.clubprogram.view.my.dialog.SelectListDialogFragment;

import java.util.List;

import app.presenter3.ChatSkillPresenter;
import app.presenter3.SkillView;


import org.greenrobot.eventbus.EventBus;

public class SkillFragment extends BaseMvpFragment<ChatSkillPresenter> implements SkillView {
    @BindView(R.id.recycler_view)
    RecyclerView rvSkill;
    private SkillAdapter adapter;


    /**
     * Passed to SkillAdapter.
     */
    private boolean isSelf;
    private String targetUserId;

    /**
     * The same list handed to the adapter, so a rollback that edits these objects changes the
     * shown rows.
     */
    private List<SkillData> skills;
    /**
     * Values go into the arguments bundle, which initData reads back.
     */
    public static SkillFragment newInstance(boolean isSelf, String targetUserId) {
        Bundle args = new Bundle();
        SkillFragment fragment = new SkillFragment();
        args.putBoolean("isSelf", isSelf);
        args.putString("targetUserId", targetUserId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initData() {
        super.initData();
        isSelf = getArguments().getBoolean("isSelf", false);
        targetUserId = getArguments().getString("targetUserId");
        rvSkill.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SkillAdapter(isSelf);
        // Lets the empty view show even when a header is present.
        adapter.setHeaderAndEmpty(true);
        rvSkill.setAdapter(adapter);
        adapter.setEmptyView(R.layout.item_my_dynamic_list_empty_view, rvSkill);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SkillData skillData = (SkillData) SkillFragment.this.adapter.getItem(position);
                if (skillData==null){
                    return;
                }
                switch (view.getId()){
                    case R.id.tv_skill_price:
                        showPriceDialog(position,skillData);
                        break;
                    case R.id.img_skill_status:
                        // Flips the flag: 1 becomes 0, and any other value becomes 1. For example,
                        // an enabled skill (1) is sent 0.
                        long isEnabled = skillData.getIsEnabled() == 1 ? 0 : 1;
                        // Arguments are the new flag, the price, then the old flag and old price.
                        // The local change happens after this call, so the old values are still
                        // the current ones.
                        presenter.updateSkill(skillData.getChatSkillId(),isEnabled,skillData.getVoicePrice(),skillData.getIsEnabled(),skillData.getVoicePrice());
                        skillData.setIsEnabled(isEnabled);
                        SkillFragment.this.adapter.notifyItemChanged(position);
                        break;
                    case R.id.tv_call_and_price:
                        // Posts the skill itself on the default EventBus for other subscribers.
                        EventBus.getDefault().post(skillData);
                        break;
                }
            }
        });
    }

    /**
     * Labels are built in the same order as the allowed prices, so a label's index maps back to
     * its price.
     */
    private void showPriceDialog(int position,SkillData skillData) {
        String[] options = new String[skillData.getAllowedVoicePrices().length];
        for (int i=0;i<skillData.getAllowedVoicePrices().length;i++){
            options[i] = String.format("%s钻石/分钟",skillData.getAllowedVoicePrices()[i]);
        }
        SelectListDialogFragment dialogFragment=new SelectListDialogFragment(options,"设置连麦价格");
        dialogFragment.setConfirmListener(s -> {
            applyVoicePrice(options,skillData,position,s);
        });
        dialogFragment.show(getChildFragmentManager(),"SelectListDialogFragment");
    }

    /**
     * The chosen label is matched back to its index. If it matches no option, nothing is sent.
     * With prices [10, 20], picking the second label sends 20 while the old price is still held,
     * and only then stores it.
     */
    private void applyVoicePrice(String[] options,SkillData skillData,int position,String s) {
        for (int i=0;i<options.length;i++){
            if (s.equals(options[i])){
                presenter.updateSkill(skillData.getChatSkillId(),skillData.getIsEnabled(),skillData.getAllowedVoicePrices()[i],skillData.getIsEnabled(),skillData.getVoicePrice());
                skillData.setVoicePrice(skillData.getAllowedVoicePrices()[i]);
                adapter.notifyItemChanged(position);
                break;
            }
        }
    }


    @Override
    public void showSkills(List<SkillData> data) {
        skills = data;
        adapter.setNewData(data);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_skill;
    }


    @Override
    protected ChatSkillPresenter createPresenter() {
        return new ChatSkillPresenter();
    }


    @Override
    protected void loadData() {
        presenter.loadSkills(targetUserId);
    }

    @Override
    public void showSkillUpdateError(String message, long chatSkillId, long isEnabled, long voicePrice) {
        showToast(message);
        if (skills == null) {
            return;
        }
        boolean contains = false;
        for (SkillData skill : skills) {
            if (skill.getChatSkillId() == chatSkillId) {
                skill.setIsEnabled(isEnabled);
                skill.setVoicePrice(voicePrice);
                contains = true;
                break;
            }
        }
        if (contains) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Nothing to do, as the row was already changed locally.
     */
    @Override
    public void showSkillUpdated() {

    }

    @Override
    public void showError(String message) {
        showToast(message);
    }
}
