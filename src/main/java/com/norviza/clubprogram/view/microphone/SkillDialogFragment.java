/*
 * Shows a bottom-anchored, full-screen dialog that lists another user's skills and reports which
 * one the viewer taps. The target user id goes into the arguments bundle in newInstance and is
 * read back in onViewCreated. onViewCreated then builds the list and asks ChatSkillPresenter for
 * data, and the presenter fills the adapter through showSkills. A tap on an item's call-and-price
 * view goes to the listener set with setSkillSelectListener, and taps on the cancel icon or the
 * root view close the dialog.
 */
package com.norviza.clubprogram.view.microphone;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.SkillData;
import com.norviza.clubprogram.view.my.adapter.SkillAdapter;

import java.util.List;
import java.util.Objects;

import app.presenter3.ChatSkillPresenter;
import app.presenter3.SkillView;

import app.util.TextLengthUtils;

/**
 * Implements SkillView so the presenter can push the skill list back through showSkills; the error
 * and skill-update callbacks are left empty here.
 */
public class SkillDialogFragment extends BaseMvpDialogFragment<ChatSkillPresenter> implements SkillView {

    /**
     * Bound to the dialog's outer layout; clicking it dismisses the dialog, so a tap outside the
     * list closes it.
     */
    @BindView(R.id.view_root)
    FrameLayout rootView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Receives the skill picked from the list; it stays null until setSkillSelectListener is
     * called, and taps are dropped while it is null.
     */
    private OnSkillSelectListener skillSelectListener;
    private String targetUserId;

    /**
     * Created in onViewCreated only when the target id is not blank; showSkills writes into it.
     */
    private SkillAdapter skillAdapter;

    @BindView(R.id.img_cancel)
    ImageView cancelImg;

    /**
     * The id is stored under the key targetUserId, which onViewCreated reads back. Arguments are
     * kept when the system recreates the fragment, unlike a constructor parameter.
     */
    public static SkillDialogFragment newInstance(String targetUserId) {
        Bundle args = new Bundle();
        SkillDialogFragment fragment = new SkillDialogFragment();
        args.putString("targetUserId", targetUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ChatSkillPresenter createPresenter() {
        return new ChatSkillPresenter();
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showSkills(List<SkillData> skillDataList) {
        // Replaces the adapter's whole list with the presenter's result rather than appending to
        // it.
        skillAdapter.setNewData(skillDataList);
    }

    @Override
    public void showSkillUpdated() {

    }

    @Override
    public void showSkillUpdateError(String error, long onlineCallPrice, long videoChatPrice, long callInViewPrice) {

    }

    public interface OnSkillSelectListener {
        void onSkillSelected(SkillData skillData);
    }

    public void setSkillSelectListener(OnSkillSelectListener skillSelectListener) {
        this.skillSelectListener = skillSelectListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so no container supplies layout params for the root;
        // onStart sizes the window instead.
        return inflater.inflate(R.layout.dialog_skill_list, null);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Window styling is done in onStart because the dialog and its window exist by then;
        // requireNonNull throws if the fragment has no dialog.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.dialog_translate_animation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The window gets the full display width and height, zero decor padding and a transparent
        // background, so the layout's own root view covers the screen and its content sits at the
        // bottom.
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels,
                window.getContext().getResources().getDisplayMetrics().heightPixels);
        window.setGravity(Gravity.BOTTOM);
    }

    @OnClick({R.id.img_cancel, R.id.view_root})
    public void onViewClicked(View view) {
        // Both bound ids close the dialog; the default branch ignores any other id.
        switch (view.getId()) {
            case R.id.img_cancel:
            case R.id.view_root:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A blank id stops setup here, before the list, the adapter and the request are created.
        targetUserId = getArguments().getString("targetUserId");
        if (TextLengthUtils.isBlankText(targetUserId)) {
            return;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        skillAdapter = new SkillAdapter(false);
        recyclerView.setAdapter(skillAdapter);
        skillAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The null check skips positions that have no item.
                SkillData skillData = skillAdapter.getItem(position);
                if (skillData == null) {
                    return;
                }

                switch (view.getId()) {
                    case R.id.tv_call_and_price:
                        if (skillSelectListener != null) {
                            skillSelectListener.onSkillSelected(skillData);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Requested last, after the adapter exists, so showSkills has somewhere to put the result.
        presenter.getSkillList(targetUserId);
    }
}
