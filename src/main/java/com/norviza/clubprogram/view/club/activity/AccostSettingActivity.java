/*
 * Lists the user's text, audio and image accost templates in three lists that share one click
 * rule. Text and audio templates are added through dialogs, and any template can be deleted with
 * its delete icon. Each add or delete goes through the presenter, whose onTemplatesChanged shows a
 * toast and reloads all three lists from the server. In select mode, tapping an approved item
 * returns it to the caller as the result instead of doing nothing.
 */
package com.norviza.clubprogram.view.club.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.club.AccostTemplateBean;
import com.norviza.clubprogram.entiy.club.AccostTemplateResultBean;
import com.norviza.clubprogram.view.club.adapter.AccostSettingAudioAdapter;
import com.norviza.clubprogram.view.club.adapter.AccostSettingPicAdapter;
import com.norviza.clubprogram.view.club.adapter.AccostSettingTextAdapter;
import com.norviza.clubprogram.view.microphone.AddAccostAudioDialogFragment;
import com.norviza.clubprogram.view.microphone.AddAccostTextDialogFragment;

import app.order.presenter.AccostSettingPresenter;
import app.order.presenter.AccostSettingView;

/**
 * 搭讪设置：管理自己的文字、语音、图片搭讪语。带 "select" 打开时点选一条返回给调用者
 * （type 1 文字、2 语音、3 图片，content，templateId）；再带 "pic" 时只列图片。
 */
public class AccostSettingActivity extends BaseMvpActivity<AccostSettingPresenter> implements AccostSettingView {

    /**
     * Type codes sent with addTemplate and returned as the "type" extra; each setUpList call ties
     * one list to one code.
     */
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_AUDIO = 2;
    private static final int TYPE_PIC = 3;

    /**
     * Both are read once from the intent in initView. select turns item taps into picks; pic
     * limits the screen to the image list.
     */
    private boolean select;
    private boolean pic;
    private final AccostSettingTextAdapter textAdapter = new AccostSettingTextAdapter();
    private final AccostSettingAudioAdapter audioAdapter = new AccostSettingAudioAdapter();
    private final AccostSettingPicAdapter picAdapter = new AccostSettingPicAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accost_setting;
    }

    @Override
    protected AccostSettingPresenter createPresenter() {
        return new AccostSettingPresenter();
    }

    @Override
    protected void initView() {
        select = getIntent().getBooleanExtra("select", false);
        pic = getIntent().getBooleanExtra("pic", false);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        setUpList(R.id.recycler_text, textAdapter, TYPE_TEXT);
        setUpList(R.id.recycler_audio, audioAdapter, TYPE_AUDIO);
        setUpList(R.id.recycler_pic, picAdapter, TYPE_PIC);
        findViewById(R.id.layout_text).setVisibility(pic ? View.GONE : View.VISIBLE);
        findViewById(R.id.layout_audio).setVisibility(pic ? View.GONE : View.VISIBLE);
        // Plain opening shows all three sections, select alone hides images, and pic (with or
        // without select) shows only images.
        findViewById(R.id.layout_pic).setVisibility(select && !pic ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_add_text).setOnClickListener(v -> {
            AddAccostTextDialogFragment dialog = AddAccostTextDialogFragment.newInstance();
            dialog.setCallback(text -> presenter.addTemplate(TYPE_TEXT, text));
            dialog.show(getSupportFragmentManager(), "AddAccostTextDialogFragment");
        });
        findViewById(R.id.tv_add_audio).setOnClickListener(v -> {
            AddAccostAudioDialogFragment dialog = AddAccostAudioDialogFragment.newInstance();
            dialog.setCallback(url -> presenter.addTemplate(TYPE_AUDIO, url));
            dialog.show(getSupportFragmentManager(), "AddAccostAudioDialogFragment");
        });
        presenter.loadTemplates();
    }

    /**
     * The type argument must match what the list holds, because it is copied into the returned
     * result.
     */
    private void setUpList(int id, BaseQuickAdapter<AccostTemplateBean, ?> adapter, int type) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            AccostTemplateBean item = adapter.getItem(position);
            // Only approved templates (status 2) can be chosen.
            if (!select || item == null || item.getStatus() != 2) {
                return;
            }
            // The result carries type, the content (text or url) and the template id, and the
            // caller reads them on RESULT_OK.
            Intent data = new Intent();
            data.putExtra("type", type);
            data.putExtra("content", item.getContent());
            data.putExtra("templateId", item.getAccostTemplateId());
            setResult(RESULT_OK, data);
            finish();
        });
        // Among child clicks only the delete icon does anything; it deletes by template id whether
        // or not select is on.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            AccostTemplateBean item = adapter.getItem(position);
            if (item != null && view.getId() == R.id.img_accost_delete) {
                presenter.deleteTemplate(item.getAccostTemplateId());
            }
        });
    }

    @Override
    public void showTemplates(AccostTemplateResultBean result) {
        // A null result leaves the lists as they were.
        if (result == null) {
            return;
        }
        // setNewData replaces each list as a whole.
        textAdapter.setNewData(result.getText());
        audioAdapter.setNewData(result.getAudio());
        picAdapter.setNewData(result.getImage());
    }

    @Override
    public void onTemplatesChanged(String message) {
        showToast(message);
        // After every change the lists are reloaded rather than patched locally.
        presenter.loadTemplates();
    }
}
