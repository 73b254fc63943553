/*
 * Shows the tag templates of one kind, club or music, as selectable chips and lets the user pick
 * up to five. The picked template ids go to the presenter as one comma-joined string. initView
 * reads the title, description, label type and earlier chosen tag names from the launching intent.
 * initData then asks the presenter to load templates, and the success callback adds one chip per
 * template. Selection lives only in the chips' selected state, and every count or submission
 * rescans them. After either update succeeds, the chosen chip texts go back to the caller as the
 * result and the screen closes.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.my.TagTemplateData;
import com.norviza.clubprogram.presenter.my.EditorLabelContract;
import com.norviza.clubprogram.presenter.my.EditorLabelPresenter;
import app.util.StringUtil;
import app.util.TitleBarController;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签编辑
 */
public class EditLabelActivity extends BaseMvpActivity<EditorLabelPresenter> implements EditorLabelContract.View, View.OnClickListener {

    /**
     * Any other labelType, including the -1 default, adds no chips when templates load.
     */
    public static final int TYPE_CLUB = 1;
    public static final int TYPE_MUSIC = 2;
    private static final int MAX_SELECT_LABEL_COUNT = 5;
    @BindView(R.id.ll_label)
    FlexboxLayout llLabel;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    private int labelType = -1;
    private List<String> selectedTags;

    @Override
    protected EditorLabelPresenter getPresenter() {
        return new EditorLabelPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_sports_label;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        TitleBarController titleBar = new TitleBarController(this);
        titleBar.setTitle(title);
        String desc = intent.getStringExtra("desc");
        tvDesc.setText(desc);
        labelType = intent.getIntExtra("labelType", -1);
        // selectedTags holds tag names, not ids; it is null when the extra is absent, and
        // initItems allows for that.
        selectedTags = intent.getStringArrayListExtra("selectedTags");
    }

    private void initItems(List<TagTemplateData.TagTemplateBean> list) {
        for (TagTemplateData.TagTemplateBean bean : list) {
            TextView itemView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_label, llLabel, false);
            itemView.setText(StringUtil.replaceBlank(bean.getName()));
            // The view tag carries the template id, which submission joins; the shown text is the
            // name with blanks replaced, and that text is what the caller gets back.
            itemView.setTag(bean.getTagTemplateId());
            // Pre-selection matches the bean's unaltered name against selectedTags.
            itemView.setSelected(selectedTags != null && selectedTags.contains(bean.getName()));
            itemView.setOnClickListener(labelItemOnClick);
            llLabel.addView(itemView);
        }
    }

    @Override
    protected void initData() {
        mPresenter.loadTagTemplates();
    }

    @Override
    protected void onClick() {

    }

    @Override
    @OnClick(R.id.tv_submit_edit_item)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit_edit_item:
                // 提交
                StringBuilder builder = new StringBuilder();
                // Joins the ids of selected chips in layout order, e.g. chips with ids 3 and 7
                // selected give "3,7".
                for (int i = 0; i < llLabel.getChildCount(); i++) {
                    TextView itemView = (TextView) llLabel.getChildAt(i);
                    if (itemView.isSelected()) {
                        if (builder.length() > 0) builder.append(",");
                        builder.append(itemView.getTag().toString());
                    }
                }
                // With no chip selected the builder stays empty and no update is sent.
                if (TextUtils.isEmpty(builder)) {
                    showToast("请选择至少一个标签");
                    return;
                }
                // Every type other than TYPE_CLUB is submitted as music tags.
                if (labelType == TYPE_CLUB) {
                    mPresenter.updateClubTags(builder.toString());
                } else {
                    mPresenter.updateMusicTags(builder.toString());
                }
                break;
        }
    }

    @Override
    public void onLoadTagTemplatesSuccess(TagTemplateData sports) {
        // Only the template list that matches labelType is turned into chips.
        switch (labelType) {
            case TYPE_CLUB:
                initItems(sports.getClubTagTemplateList());
                break;
            case TYPE_MUSIC:
                initItems(sports.getMusicTagTemplateList());
                break;
        }
    }

    @Override
    public void onLoadTagTemplateFailed() {

    }

    @Override
    public void updateClubTagsSuccess(String data) {
        updateSuccess();
    }

    /**
     * Builds the result from the chips' displayed texts rather than their ids and returns it under
     * "selectItems" before leaving.
     */
    private void updateSuccess() {
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < llLabel.getChildCount(); i++) {
            TextView itemView = (TextView) llLabel.getChildAt(i);
            if (itemView.isSelected()) {
                items.add(itemView.getText().toString());
            }
        }
        Intent data = new Intent();
        data.putStringArrayListExtra("selectItems", items);
        setResult(RESULT_OK, data);
        onBackPressed();
    }

    @Override
    public void updateMusicTagsSuccess(String data) {
        updateSuccess();
    }

    /**
     * Toggles the chip unless doing so would select a sixth, and returns true only in that refused
     * case. Deselecting always passes, e.g. with five selected, tapping a selected chip drops the
     * count to four.
     */
    private boolean checkSportItemSelectedOverMax(View itemView) {
        int selectCount = getSelectItemCount();
        boolean selected = itemView.isSelected();
        if (!selected && selectCount == MAX_SELECT_LABEL_COUNT) return true;
        itemView.setSelected(!itemView.isSelected());
        return false;
    }

    /**
     * Counts by scanning every chip each time, so it always matches what the views show.
     */
    private int getSelectItemCount() {
        int selectCount = 0;
        for (int i = 0; i < llLabel.getChildCount(); i++) {
            if (llLabel.getChildAt(i).isSelected()) {
                selectCount++;
            }
        }
        return selectCount;
    }

    private View.OnClickListener labelItemOnClick = view -> {
        // 选中状态
        boolean error = checkSportItemSelectedOverMax(view);
        if (error) {
            showToast("最多可选五个哦~");
        }
    };
}
