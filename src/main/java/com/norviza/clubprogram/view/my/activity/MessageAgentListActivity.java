/*
 * Shows the user's linked sub-platforms and their account rows when ForwardPlatformPresenter
 * reports status 2, and otherwise sends the user to MessageAgentDetailActivity. initData loads the
 * status. showPlatformStatus then either redirects or feeds the platform list to two adapters: one
 * whose rows offer a download link and one whose rows offer a copy button. The close button asks
 * for confirmation in a warning dialog before calling unbindPlatform, and a successful unbind
 * finishes the screen.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.ForwardPlatformInfoData;
import com.norviza.clubprogram.entiy.ForwardPlatformStatusData;
import com.norviza.clubprogram.view.club.adapter.ForwardPlatformAccountAdapter;
import com.norviza.clubprogram.view.club.adapter.ForwardPlatformAdapter;

import app.presenter2.ForwardPlatformPresenter;
import app.presenter2.ForwardPlatformView;

import com.yj.videoshow.widgets.CommonWarningDialog;

import app.util.TitleBarController;

public class MessageAgentListActivity extends BaseMvpActivity<ForwardPlatformPresenter> implements ForwardPlatformView {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rv_account_info)
    RecyclerView rvAccountInfo;
    @BindView(R.id.tv_close)
    TextView closeTv;
    @BindView(R.id.img_help)
    ImageView helpImg;
    @BindView(R.id.tv_title_info)
    TextView titleInfoTv;

    private ForwardPlatformAdapter platformAdapter;
    private ForwardPlatformAccountAdapter accountAdapter;

    /**
     * Holds the last non-null status passed to showPlatformStatus.
     */
    private ForwardPlatformStatusData statusData;

    @Override
    public void onStatusFailed(String msg) {
        showToast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_agent_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        TitleBarController controller = new TitleBarController(this);
        controller.setTitle("代收消息特权");
        platformAdapter = new ForwardPlatformAdapter();
        accountAdapter = new ForwardPlatformAccountAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(platformAdapter);
        rvAccountInfo.setLayoutManager(new LinearLayoutManager(this));
        rvAccountInfo.setAdapter(accountAdapter);
        // While the platform list is empty, the adapter shows the layout_data view inside rvList
        // in place of rows.
        platformAdapter.setEmptyView(R.layout.layout_data, rvList);
        helpImg.setVisibility(View.VISIBLE);
        platformAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ForwardPlatformInfoData data = (ForwardPlatformInfoData) adapter.getItem(position);
                if (data == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_download:
                        // Any failure here is caught and shown as a toast instead of crashing.
                        // This covers a null URL that Uri.parse rejects, or no app able to handle
                        // ACTION_VIEW for the link.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri uri = Uri.parse(data.getDownloadPageUrl());
                            intent.setData(uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(MessageAgentListActivity.this, "无法打开链接", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        });
        accountAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ForwardPlatformInfoData data = (ForwardPlatformInfoData) adapter.getItem(position);
                if (data == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.img_copy:
                        try {
                            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            // When MyApplication holds no user info, the copy is refused with a
                            // failure toast. Otherwise the row's login mobile becomes the primary
                            // clip.
                            if (MyApplication.getInstance().getUserInfo() == null) {
                                Toast.makeText(MessageAgentListActivity.this, "复制失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            ClipData clipData = ClipData.newPlainText("Label", data.getLoginMobile());
                            cmb.setPrimaryClip(clipData);
                            Toast.makeText(MessageAgentListActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            Toast.makeText(MessageAgentListActivity.this, "复制失败", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        });
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unbinding happens only on confirm. Cancel does nothing and leaves the screen as
                // it is.
                CommonWarningDialog warningDialog = new CommonWarningDialog(MessageAgentListActivity.this, new CommonWarningDialog.OnWarningActionListener() {
                    @Override
                    public void onConfirm() {
                        presenter.unbindPlatform();
                    }

                    @Override
                    public void cancel() {

                    }
                },
                        "关闭【代收消息】特权后，您将不会收到【子平台】任何消息且收益会降低，" +
                                "并且无法再次开启【代收消息】特权，子账号将会无法登陆子平台，请确保子平台收益已提现，以防造成您的损失");
                warningDialog.setConfirmLabel("确定");
                warningDialog.show();
            }
        });
        helpImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MessageAgentListActivity.this, MessageAgentDetailActivity.class);
                // Passing true tells MessageAgentDetailActivity to hide its open button, so this
                // launch only shows information.
                intent.putExtra("status", true);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        presenter.loadPlatformStatus();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected ForwardPlatformPresenter createPresenter() {
        return new ForwardPlatformPresenter();
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void showPlatformStatus(ForwardPlatformStatusData data) {
        // A null result leaves statusData and both lists unchanged.
        if (data == null) {
            return;
        }
        statusData = data;
        // Any status other than 2 skips the list. The detail screen opens with its open button
        // shown, and this activity finishes, so Back does not come back to it.
        if (data.getStatus() != 2) {
            Intent intent = new Intent(this, MessageAgentDetailActivity.class);
            intent.putExtra("status", false);
            startActivity(intent);
            finish();
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("1.您的");
            // Names are joined with a separator only between entries. For platforms A, B and C the
            // loop appends A、B、C, because no separator is added once i+1 equals the size.
            for (int i = 0; i < data.getPlatforms().size(); i++) {
                ForwardPlatformInfoData infoData = data.getPlatforms().get(i);
                sb.append(infoData.getPlatformName());
                if (data.getPlatforms().size() != i+1) {
                    sb.append("、");
                }
            }
            sb.append("平台的子账号信息如下，如您想修改信息或其他操作，您可以使用子账号登录平台。\n" +
                    "2.请妥善保管自己的账号信息，如发现有出借和泄露账号的违规行为，平台将会封号处理");
            titleInfoTv.setText(sb.toString());
            // Both adapters get the platforms list, so each shows one row per platform in the same
            // order.
            platformAdapter.setNewData(data.getPlatforms());
            platformAdapter.notifyDataSetChanged();
            accountAdapter.setNewData(data.getPlatforms());
            accountAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUnbindSuccess() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request code 100 closes this screen as well. Any other result is ignored
        // apart from the superclass handling.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
