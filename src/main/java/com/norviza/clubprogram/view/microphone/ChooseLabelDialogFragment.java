/*
 * Shows a centered dialog in which the user picks up to three labels from a flex layout of label
 * cells, then saves them as self tags. Labels come from the list cached on MyApplication; when
 * that cache is null, they come from the presenter's loadInterestTags, whose result reaches
 * showInterestTags, is cached and is rendered. The only record of a selection is each cell's
 * selected flag. Confirm walks the cells in order, builds a comma-joined id string and a matching
 * LabelData list, and calls saveSelfTags. On success, onSelfTagsSaved writes both into the cached
 * user data and closes the dialog.
 */
package com.norviza.clubprogram.view.microphone;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.my.LabelData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.presenter3.TagPresenter;
import app.presenter3.TagView;

import app.util.ImageLoader;

public class ChooseLabelDialogFragment extends BaseMvpDialogFragment<TagPresenter> implements TagView {
    @BindView(R.id.labelFlexLayout)
    FlexboxLayout labelFlexLayout;
    @BindView(R.id.content)
    TextView content;

    /**
     * Comma-joined tag template ids built on confirm and read back in onSelfTagsSaved, so it has
     * to be set before saveSelfTags is called.
     */
    String selectedTagIds;

    /**
     * Filled on confirm by looking up each selected cell's index in the cached label list; stored
     * into user info only after the save succeeds.
     */
    List<LabelData> selectedLabels = new ArrayList<>();

    /**
     * Read from the "type" argument in onViewCreated; defaults to 0 when the key is absent.
     */
    private int labelType;

    public ChooseLabelDialogFragment() {
    }


    @Override
    public void showMyTags(List<LabelData> list) {

    }

    /**
     * Caches the list app-wide before rendering, so confirm can map a cell's position back to its
     * LabelData through getLabels().
     */
    @Override
    public void showInterestTags(List<LabelData> list) {
        MyApplication.getInstance().setLabels(list);
        showLabels(list);
    }

    /**
     * Shared by every label cell. toggleLabelSelection returns true only when a fourth selection
     * was refused, and that result triggers the limit toast.
     */
    private View.OnClickListener labelClickListener = (view) -> {
        boolean exceed = toggleLabelSelection(view);
        if (exceed) {
            showToast("最多可选三个");
        }
    };

    /**
     * <p>标签点击事件</p>
     */
    private boolean toggleLabelSelection(View view) {
        int selected = countSelectedLabels();
        boolean isSelected = view.isSelected();

        // Deselecting is always allowed; selecting is refused only when three cells are already
        // selected. Example: with 3 selected, tapping an unselected cell returns true and changes
        // nothing, while tapping a selected one drops the count to 2.
        if (!isSelected && selected == 3) {
            return true;
        } else {
            view.setSelected(!isSelected);
            return false;
        }
    }

    /**
     * Counts the children whose selected flag is set, since those flags are the only place the
     * selection is kept.
     */
    private int countSelectedLabels() {
        int count = 0;
        for (int i = 0; i < labelFlexLayout.getChildCount(); i++) {
            if (labelFlexLayout.getChildAt(i).isSelected()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Appends one cell per label in list order, so child index i matches labelList index i. Each
     * cell's tag holds the tag template id that confirm joins into the id string.
     */
    private void showLabels(List<LabelData> labelList) {
        for (int i = 0; i < labelList.size(); i++) {
            LabelData label = labelList.get(i);
            // Inflated against the flex layout so it gets matching layout params, but not
            // attached; addView below attaches it.
            RelativeLayout labelLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_white_label, labelFlexLayout, false);
            TextView tvName = labelLayout.findViewById(R.id.tv_name);
            ImageLoader.loadSmall(labelLayout.findViewById(R.id.iv_logo), label.getLogo());
            tvName.setText(label.getName());
            labelLayout.setTag(label.getTagTemplateId());
            labelLayout.setSelected(false);
            labelLayout.setOnClickListener(labelClickListener);
            labelFlexLayout.addView(labelLayout);
        }
    }

    public interface LabelDialogCallback {
    }

    /**
     * Called after the presenter saves the self tags. Copies selectedTagIds and selectedLabels
     * into the cached user info and passes it to updateUserData. Dismisses with state loss
     * allowed, so the call does not throw if the fragment's state has already been saved.
     */
    @Override
    public void onSelfTagsSaved() {
        UserData data = MyApplication.getInstance().getAllUserData();
        data.getUserInfo().setSelfTagIds(selectedTagIds);
        data.getUserInfo().setSelfTagList(selectedLabels);
        MyApplication.getInstance().updateUserData(data);
        dismissAllowingStateLoss();
    }

    @Override
    public void onInterestTagsSaved() {

    }


    @Override
    protected TagPresenter createPresenter() {
        return new TagPresenter();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_choose_label, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull throws if no dialog exists. The window is centered on a transparent
        // background with a fixed width taken from dimen_305.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.AnimFade);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = (int) getResources().getDimension(R.dimen.dimen_305);
        window.setAttributes(attributes);
    }


    @OnClick({R.id.iv_close, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Both selection fields are reset at the start of each confirm, so a repeated
                // confirm does not carry over earlier picks.
                selectedLabels.clear();
                selectedTagIds = "";
                StringBuilder tagStr = new StringBuilder();
                for (int i = 0; i < labelFlexLayout.getChildCount(); i++) {
                    RelativeLayout labelLayout = (RelativeLayout) labelFlexLayout.getChildAt(i);
                    if (labelLayout.isSelected()) {
                        // A comma goes before every id except the first. Example: cells 0 and 2
                        // selected, with tags 5 and 9, give "5,9".
                        if (tagStr.length() > 0) {
                            tagStr.append(",");
                        }
                        tagStr.append(labelLayout.getTag().toString());
                        selectedLabels.add(MyApplication.getInstance().getLabels().get(i));
                    }
                }
                // With no cell selected the string stays empty; a toast asks for at least one
                // label and nothing is saved.
                if (TextUtils.isEmpty(tagStr)) {
                    showToast("请选择至少一个标签");
                } else {
                    selectedTagIds = tagStr.toString();

                    presenter.saveSelfTags(tagStr.toString());
                }
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments bundle must be set before the dialog is shown; a missing "type" key gives
        // 0.
        labelType = getArguments().getInt("type", 0);
        // Neither the back key nor a touch outside cancels the dialog; the key listener below
        // dismisses it on back instead.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        // Reuses the app-wide label cache when present. Otherwise it requests the labels, which
        // arrive in showInterestTags.
        if (MyApplication.getInstance().getLabels() != null) {
            showLabels(MyApplication.getInstance().getLabels());
        } else {
            presenter.loadInterestTags();
        }
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses the dialog; returning false leaves the key event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                return false;
            }
        });
        // A sex code of 1 gets the text about matching girls; any other value gets the text about
        // matching boys.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
            content.setText("系统将为你匹配你感兴趣的女生");
        } else {
            content.setText("系统将为你匹配你感兴趣的男生");
        }
    }
}
