/*
 * Bottom-sheet dialog that lists skill templates so the user can invite a target user to one of
 * them. Templates come from the application cache or, if none are cached yet, from the presenter
 * through onSkillList. Either way initData then marks each template as unlocked (status 1) or
 * locked (status 0) from the integer list in the arguments. A tap on an unlocked row selects it by
 * setting is_send to 1. A second tap on a child view of that selected row sends the invite. When
 * the presenter reports success, the dialog posts a DiamondEvent, notifies the listener and
 * dismisses itself.
 */
package com.norviza.clubprogram.view.community.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.community.SkillTemplateData;
import com.norviza.clubprogram.event.DiamondEvent;
import com.norviza.clubprogram.presenter.club.SkillInviteContract;
import com.norviza.clubprogram.presenter.club.SkillInvitePresenter;
import com.norviza.clubprogram.utils.CommonUtil;
import com.norviza.clubprogram.view.community.adapter.SkillAdapter;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class SkillDialogFragment extends BaseMvpDialogFragment<SkillInvitePresenter> implements SkillInviteContract.View {

    @BindView(R.id.tv_asset_diamond)
    TextView tvAssetDiamond;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    /**
     * Backing list for the adapter; it is changed in place: rows are removed, status and is_send
     * are set, and the list is sorted.
     */
    private List<SkillTemplateData> skillBeanList;
    /**
     * Collects the templates whose summon type is not "0", after their status has been set.
     */
    private List<SkillTemplateData> hasSkillBeanList;
    private SkillAdapter skillAdapter;
    private ISkillInviteSuccessListener successListener;
    private String targetUserId;
    /**
     * Row from the most recent tap, taken from the adapter at the tapped position.
     */
    private SkillTemplateData targetTemplateData;
    /**
     * Row whose invite request is in flight; onSkillInviteSuccess reads it, so it must be set
     * before sendSkillInvite is called.
     */
    private SkillTemplateData inviteTemplateData;

    /**
     * The recharge dialog is shown through the child fragment manager, so its lifecycle is tied to
     * this dialog.
     */
    @OnClick({R.id.btn_close, R.id.btn_recharge})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_close) {
            dismiss();
        } else if (view.getId() == R.id.btn_recharge) {
            RechargeDialogFragment rechargeDialogFragment = new RechargeDialogFragment();
            rechargeDialogFragment.show(getChildFragmentManager(), "RechargeDialogFragment");
        }
    }

    /**
     * hasSkillList holds summon-type codes as integers. initData compares them as text against
     * getSummonType, so 7 matches "7". A null list is treated as empty.
     */
    public static SkillDialogFragment newInstance(String targetUserId, ArrayList<Integer> hasSkillList) {
        Bundle args = new Bundle();
        SkillDialogFragment fragment = new SkillDialogFragment();
        args.putString("targetUserId", targetUserId);
        args.putIntegerArrayList("openSkillList", hasSkillList);
        fragment.setArguments(args);
        return fragment;
    }

    public void setSkillInviteSuccessListener(ISkillInviteSuccessListener successCallBack) {
        this.successListener = successCallBack;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_skill_choose, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The balance is read once, when the view is created.
        tvAssetDiamond.setText(String.format("余额：%s", MyApplication.getInstance().getUserData().getAssetDiamond()));
        initAdapter();
    }

    @Override
    protected SkillInvitePresenter getPresenter() {
        return new SkillInvitePresenter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull throws if the fragment has no dialog. With the decor padding cleared, the
        // window spans the full screen width, wraps its height and sits at the bottom.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.dialog_translate_animation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    private void initAdapter() {
        // A cache miss starts a fetch; onSkillList finishes the setup later. A cache hit builds
        // the list straight away.
        if (MyApplication.getInstance().getSkillTemplateData() == null) {
            mPresenter.getSkillTemplates();
        } else {
            skillBeanList = MyApplication.getInstance().getSkillTemplateData();
            initData();
        }
    }

    @Override
    public void onSkillInviteSuccess() {
        // Clears the selection on the invited row before the listener receives it.
        inviteTemplateData.setIs_send(0);
        DiamondEvent event = new DiamondEvent(2, inviteTemplateData.getDiamond());
        EventBus.getDefault().post(event);
        CommonUtil.updateDiamond(event);
        // successListener is used without a null check, so setSkillInviteSuccessListener must be
        // called before an invite can complete.
        successListener.onInviteSuccess(inviteTemplateData);
        dismiss();
    }

    @Override
    public void onInviteShowRecharge() {
        successListener.onInviteShowRecharge();
    }

    @Override
    public void onSkillList(List<SkillTemplateData> list) {
        // Stores the fetched list in the application so later dialogs take the cached branch of
        // initAdapter.
        MyApplication.getInstance().setSkillTemplateData(list);
        skillBeanList = list;
        initData();
    }


    private void initData() {
        hasSkillBeanList = new ArrayList<>();

        // getArguments is dereferenced directly, so the fragment must be built through
        // newInstance.
        targetUserId = getArguments().getString("targetUserId");
        List<Integer> hasSkillList = getArguments().getIntegerArrayList("openSkillList");

        if (hasSkillList == null) {
            hasSkillList = new ArrayList<>();
        }

        // Summon type "0" rows are dropped before statuses are assigned.
        removeSkillDice();

        // Example: with openSkillList [7, 9], a template whose summon type is "7" gets status 1
        // and one with "8" gets status 0.
        for (int bean = 0; bean < skillBeanList.size(); bean++) {
            SkillTemplateData beanItem = skillBeanList.get(bean);
            if ("0".equals(beanItem.getSummonType())) {
                continue;
            }
            // s records whether a match was found; status is reset to 0 when none is, which clears
            // any value left from an earlier pass over cached objects.
            int s = 0;
            for (int x = 0; x < hasSkillList.size(); x++) {
                if (beanItem.getSummonType().equals(String.valueOf(hasSkillList.get(x)))) {
                    beanItem.setStatus(1);
                    s = 1;
                    break;
                }
            }
            if (s == 0) {
                beanItem.setStatus(0);
            }
            hasSkillBeanList.add(beanItem);
        }

        // Sorting happens after statuses are set and before the adapter is built. The click
        // positions below therefore index this sorted list.
        Collections.sort(skillBeanList);
        skillAdapter = new SkillAdapter(skillBeanList, 0);
        recycleView.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance()));
        recycleView.setAdapter(skillAdapter);

        // Locked rows ignore taps. On an unselected row the first tap selects it (is_send 0 to 1).
        // A further child tap on the same row sends the invite.
        skillAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                targetTemplateData = (SkillTemplateData) adapter.getItem(position);

                if (targetTemplateData.getStatus() == 0) {
                    return;
                }

                // Deselects every other selected row first, so at most one row stays selected.
                resetAllViewHover(position);
                if (targetTemplateData.getIs_send() == 0) {
                    targetTemplateData.setIs_send(1);
                    skillAdapter.setData(position, targetTemplateData);
                } else {
                    inviteTemplateData = targetTemplateData;
                    mPresenter.sendSkillInvite(targetUserId, inviteTemplateData.getSkillTemplateId());
                }
            }
        });

        // A tap on the row body can only select; sending the invite needs a child-view tap.
        skillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                targetTemplateData = (SkillTemplateData) adapter.getItem(position);
                if (targetTemplateData.getStatus() == 0) {
                    return;
                }
                resetAllViewHover(position);
                if (targetTemplateData.getIs_send() == 0) {
                    targetTemplateData.setIs_send(1);
                    skillAdapter.setData(position, targetTemplateData);
                }
            }
        });
    }

    /**
     * Loop indexes are used as adapter positions, which holds because the adapter was built on
     * skillBeanList.
     */
    private void resetAllViewHover(int position) {
        for (int beanPosition = 0; beanPosition < skillBeanList.size(); beanPosition++) {
            SkillTemplateData templateDataBean = skillBeanList.get(beanPosition);
            // Rows that are locked or not selected are left untouched, and so is the row at the
            // tapped position.
            if (templateDataBean.getStatus() == 1 && templateDataBean.getIs_send() == 1) {//已解锁且展示状态
                if (position != beanPosition) {
                    templateDataBean.setIs_send(0);
                    skillAdapter.setData(beanPosition, skillBeanList.get(beanPosition));
                }
            }
        }
    }

    /**
     * 运势移除
     */
    private void removeSkillDice() {
        // Removing through the iterator avoids a ConcurrentModificationException while the loop
        // walks the list.
        Iterator<SkillTemplateData> iterator = skillBeanList.iterator();
        while (iterator.hasNext()) {
            SkillTemplateData indexBean = iterator.next();
            if ("0".equals(indexBean.getSummonType())) {
                iterator.remove();
            }
        }
    }

    /**
     * Receives the invited template after the diamond update. It also receives the presenter's
     * request to show recharging.
     */
    public interface ISkillInviteSuccessListener {
        void onInviteSuccess(SkillTemplateData data);

        void onInviteShowRecharge();
    }
}
