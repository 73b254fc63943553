/*
 * Shows the messages of the "system_message" conversation in a list and acts on taps, long presses
 * and links in them. Each load marks the conversation read, clears the cached unread count, reads
 * messages from the local database, reverses their order and hands them to the adapter.
 * Long-pressing opens a context menu; a delete result removes the message and triggers a reload
 * through refreshHandler. The same activity also runs a face-verification flow: a returned image
 * is compressed and uploaded, its URL is sent to the presenter, and a successful profile update is
 * written into the stored user data.
 */
package com.norviza.clubprogram.view.club.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.daltelix.AdapterCallBack;
import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterMessage;
import com.daltelix.wrapper.AdapterValueCallback;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.view.club.adapter.SystemNotificationAdapter;
import com.norviza.clubprogram.view.home.dialog.AuthenticationDialogFragment;
import com.norviza.clubprogram.view.login.activity.RealCertificationActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;

import app.chat.ChatMessageHandler;
import app.chat.ConversationCache;

import app.presenter3.AvatarUploadPresenter;
import app.presenter3.ProfileEditView;

import app.util.ClubUtil;
import app.util.DeepLinkHandler;
import app.util.FileUtils;
import app.util.TextLengthUtils;
import app.util.TitleBarController;
import app.util.UploadManager;
import app.util.UploadTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SystemNotificationActivity extends BaseMvpActivity<AvatarUploadPresenter> implements ProfileEditView {
    @BindView(R.id.rv_system_notification)
    RecyclerView rvSystemNotification;

    private int maxMessageCount = 10000;
    private List<AdapterMessage> messages = new ArrayList<>();
    private SystemNotificationAdapter adapter;
    /**
     * Set on long press and read when the context menu returns a delete result.
     */
    private AdapterMessage selectedMessage;
    /**
     * Holds the unformatted upload URL; onProfileUpdated writes it into the stored face data.
     */
    private String faceUrl;

    /**
     * Message code 2 is the only one acted on; it reloads the list.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                loadMessages();
            }
        }
    };

    @Override
    public void onAvatarUploaded(String str) {

    }

    /**
     * The adapter and its listeners are set up only on the first call; later calls, such as after
     * a delete, only reload the data. This relies on rvSystemNotification being bound before the
     * first call.
     */
    private void loadMessages() {
        if (adapter == null) {
            adapter = new SystemNotificationAdapter(messages);
            rvSystemNotification.setLayoutManager(new LinearLayoutManager(SystemNotificationActivity.this));
            adapter.setEmptyView(R.layout.layout_data, rvSystemNotification);
            rvSystemNotification.setAdapter(adapter);

            adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    selectedMessage = (AdapterMessage) adapter.getItem(position);
                    startActivityForResult(new Intent(SystemNotificationActivity.this, ContextMenuActivity.class), 1);
                    return false;
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    AdapterMessage item = (AdapterMessage) baseQuickAdapter.getItem(position);
                    // The empty default lets messages without an action attribute fall through the
                    // switch instead of switching on null; only one action value opens a page.
                    String action = item.getStringAttribute("action", "");
                    switch (action) {
                        case "ETM_RankNotice":
                            WebviewActivity.startWithTitleOption(SystemNotificationActivity.this, "https://app.example/background/charm-level", true);
                            break;
                    }
                }
            });
            adapter.setOnTextClickListener(new SystemNotificationAdapter.OnTextClickListener() {
                @Override
                public void onTextClick(String url) {
                    if (TextLengthUtils.isBlankText(url)) return;

                    // Links the deep-link handler doesn't take are opened with a generic view
                    // intent.
                    if (!DeepLinkHandler.handleLink(SystemNotificationActivity.this, getSupportFragmentManager(), url)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                }
            });
        }
        ConversationCache.getInstance().setSystemUnreadCount(0);
        AdapterClient.getInstance().chatManager().markAllMessagesAsRead("system_message");

        AdapterClient.getInstance().chatManager().loadMoreOldMsgFromDB("system_message", null, 500, 0L, new AdapterValueCallback<List<AdapterMessage>>() {
            @Override
            public void onSuccess(List<AdapterMessage> value) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The reversed list replaces the field, so later loads always start from
                        // fresh data.
                        messages = value;
                        Collections.reverse(messages);
                        adapter.setNewData(messages);
                    }
                });
            }

            @Override
            public void onError(int errCode, String err) {

            }
        });
    }

    /**
     * 调度刷新
     */
    private void scheduleRefresh() {
        // Posting to the handler defers the reload to a later pass of its message loop.
        refreshHandler.sendEmptyMessage(2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_notification;
    }

    @Override
    protected void initViews() {
        super.initViews();

        new TitleBarController(this).setTitle("系统通知");
    }

    @Override
    protected void initData() {
        loadMessages();

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected AvatarUploadPresenter createPresenter() {
        return new AvatarUploadPresenter();
    }

    public void startRealCertification() {
        Intent intent = new Intent(SystemNotificationActivity.this, RealCertificationActivity.class);
        startActivityForResult(intent, 120);
    }

    @Override
    public void onProfileUpdateFailed(String errorMessage) {
        dismissProgress();
        AuthenticationDialogFragment fragment = AuthenticationDialogFragment.newInstance(false, R.drawable.pink_gradient_shape_bg, "验证不通过！", "请保持面部在框内，并按提示\n做动作。", "重试一次");
        fragment.show(getSupportFragmentManager(), "AuthenticationDialogFragment");
    }

    @Override
    public void onProfileUpdated() {
        UserData userData = MyApplication.getInstance().getAllUserData();
        // faceUrl stays null until an upload succeeds; the status is set to 1 even when it is
        // null.
        if (faceUrl != null) {
            userData.getFaceData().setFaceUrl(faceUrl);
        }
        userData.getFaceData().setStatus(1);
        MyApplication.getInstance().updateUserData(userData);

        showToast("提交审核，请耐心等待");
        dismissProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            //选择指令
            if (resultCode == ContextMenuActivity.RESULT_CODE_DELETE) {
                // Deletes the message chosen by the last long press; the list is reloaded only on
                // success.
                AdapterClient.getInstance().chatManager().deleteMsg(selectedMessage, new AdapterCallBack() {
                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                scheduleRefresh();
                            }
                        });
                    }

                    @Override
                    public void onError(int errCode, String err) {

                    }

                    @Override
                    public void onProgress(int progress, String desc) {

                    }
                });
            }

        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                // The returned image path is resolved and then compressed at quality 50 before
                // upload.
                String imagePath = data.getStringExtra("faceUrl");

                String unencryptedImagePath = FileUtils.getImagePath(imagePath);
                String compressedImagePath = FileUtils.compress(this, unencryptedImagePath, "best_image.jpg", 50);

                showProgress("正在上传...");
                // 上传逻辑
                UploadTask uploadTask = new UploadTask();
                uploadTask.setName(compressedImagePath);
                uploadTask.setMediaType(2);
                UploadManager.getInstance().upload("face-verification", uploadTask, new UploadManager.UploadCallback() {
                    @Override
                    public void onSuccess(UploadTask uploadTask) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The field keeps the raw URL, while the local variable below
                                // holds the formatted URL that is sent to the presenter.
                                faceUrl = uploadTask.getUrl();

                                String mobile = MyApplication.getInstance().getUserInfo().getMobile();
                                String faceUrl = ClubUtil.formatUrl(uploadTask.getUrl());
                                // The progress dialog stays open until onProfileUpdated or
                                // onProfileUpdateFailed dismisses it.
                                presenter.updateProfile(mobile, faceUrl);
                            }
                        });
                    }

                    @Override
                    public void onProgress(UploadTask uploadTask, long uploadOffset, long speed) {

                    }

                    @Override
                    public void onFailure(String errorMsg, UploadTask uploadTask) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();

                                showToast("上传失败，请重新上传");
                            }
                        });
                    }

                    @Override
                    public boolean isCanceled() {
                        return false;
                    }

                    @Override
                    public void onFinished(boolean isUploadSuccess) {

                    }
                });
            } else if (resultCode == 999) {
                // A result code of 999 from the verification screen shows the same retry dialog as
                // a failed profile update.
                AuthenticationDialogFragment.newInstance(false, R.drawable.pink_gradient_shape_bg, "验证不通过！", "请保持面部在框内，并按提示\n做动作。", "重试一次").show(getSupportFragmentManager(), "AuthenticationDialogFragment");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // Clears notification state whenever the screen comes back to the foreground; only a
            // NumberFormatException is caught.
            ChatMessageHandler.getInstance().getNotifier().reset();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
