package com.norviza.clubprogram.view.club.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.VoiceSearchUserBean;
import com.norviza.clubprogram.view.club.adapter.HeartVoiceSearchAdapter;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import app.presenter3.VoiceSearchPresenter;
import app.presenter3.VoiceSearchView;

/**
 * 心动语音：逐页浏览语音用户，可私聊。
 */
public class HeartVoiceSearchActivity extends BaseMvpActivity<VoiceSearchPresenter> implements VoiceSearchView {

    private final List<VoiceSearchUserBean> users = new ArrayList<>();
    private HeartVoiceSearchAdapter adapter;

    public static void start(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.getContext(), HeartVoiceSearchActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_voice_search;
    }

    @Override
    protected VoiceSearchPresenter createPresenter() {
        return new VoiceSearchPresenter();
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        adapter = new HeartVoiceSearchAdapter(users);
        adapter.setListener(new HeartVoiceSearchAdapter.OnVoiceSearchActionListener() {
            @Override
            public void onReport(int position) {
            }

            @Override
            public void onVoiceControl(int position) {
            }

            @Override
            public void onAccost(int position) {
                ChatActivity.start(HeartVoiceSearchActivity.this, users.get(position).getUserId());
            }

            @Override
            public void onChat(int position) {
                ChatActivity.start(HeartVoiceSearchActivity.this, users.get(position).getUserId());
            }
        });
        Banner banner = findViewById(R.id.banner);
        banner.setAdapter(adapter);
        presenter.loadVoiceSearchUsers();
    }

    @Override
    public void showVoiceSearchUsers(List<VoiceSearchUserBean> list) {
        users.clear();
        if (list != null) {
            users.addAll(list);
        }
        adapter.notifyDataSetChanged();
        findViewById(R.id.tv_empty).setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMessageSent(int position) {
    }

    @Override
    public void showSendError(String errorMessage) {
        showToast(errorMessage);
    }
}
