/*
 * Shows and edits the user's profile (avatar, nickname, location and a voice detail row) for a
 * selected platform. The presenter fills the screen through showUserInfo, showProfileConfig and
 * showForwardPlatformStatus, and platformId, which changes when a platform tab is tapped, is
 * passed to its onSelect, onRemove and onEdit calls. Nickname changes go from a text dialog to the
 * presenter and come back in onModifySuccess. Avatar changes are handed to EditAvatarActivity and
 * come back in onActivityResult. Both success paths write the change into the application's cached
 * user data and post an AvatarChangedEvent, with 2 for a nickname and 1 for an avatar.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.ForwardPlatformInfoData;
import com.norviza.clubprogram.entiy.ForwardPlatformStatusData;
import com.norviza.clubprogram.entiy.ProfileModifyConfigBean;
import com.norviza.clubprogram.entiy.community.SkillStatus;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.club.adapter.ForwardPlatformNormalTabAdapter;
import com.norviza.clubprogram.view.my.dialog.EditChooseLocationDialogFragment;
import com.norviza.clubprogram.view.my.dialog.EditTextInfoDialogFragment;

import app.event.AvatarChangedEvent;

import app.presenter3.DataActionView;
import app.presenter3.ProfilePresenter;
import app.presenter3.ProfileView;

import app.util.ImageLoader;
import app.util.TitleBarController;


import org.greenrobot.eventbus.EventBus;

public class EditPersonalInfoActivity extends BaseMvpActivity<DataActionView>
        implements ProfileView, View.OnClickListener {

    @BindView(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;

    @BindView(R.id.tv_user_location)
    TextView tvUserLocation;

    @BindView(R.id.ll_voice_detail)
    LinearLayout llVoiceDetail;

    @BindView(R.id.tv_nick_name_title)
    TextView tvNickNameTitle;
    @BindView(R.id.recycle_tab)
    RecyclerView recycleViewTab;

    private String avatarUrl;
    private ForwardPlatformNormalTabAdapter platformTabAdapter;
    /**
     * Stays null until showProfileConfig runs; until then the nickname dialog gets no cost tip.
     */
    private ProfileModifyConfigBean modifyConfig = null;
    //平台ID
    private Long platformId = null;

    private void saveEditedText(TextView textView, String newText) {
        // Empty input is rejected with a toast before it reaches the presenter; only the nickname
        // view leads to an edit call, made with the currently selected platform.
        if (TextUtils.isEmpty(newText)) {
            showToast("内容不能为空");
            return;
        }

        if (textView.getId() == R.id.tv_nick_name) {
            presenter.onEdit(newText, platformId);
        }
    }

    /**
     * Keeps the view's current text when the value is empty, the literal "null" or "0"; for
     * example, a nickname of "0" leaves whatever was shown before.
     */
    private void setTextIfValid(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (text.equals("null")) {
            return;
        }
        if (text.equals("0")) {
            return;
        }
        textView.setText(text);
    }

    private void showEditDialog(TextView textView, String title,
                                int maxLength, String hint, String subTipTxt, boolean isTipClose) {
        // The dialog starts with the view's current text, and its submit goes to saveEditedText,
        // which checks the view's id to decide what to do.
        EditTextInfoDialogFragment dialogFragment = new EditTextInfoDialogFragment(
                textView.getText().toString(), title, subTipTxt, isTipClose
        );
        dialogFragment.setMaxLength(maxLength);
        dialogFragment.setHint(hint);
        dialogFragment.showDialog(getSupportFragmentManager());
        dialogFragment.setSubmitListener(newText -> {
            saveEditedText(textView, newText);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_personal_info;
    }

    @Override
    protected void initData() {
        super.initData();
        new TitleBarController(this)
                .setTitle("编辑资料");

        LinearLayoutManager recyclerTabLayoutManager = new LinearLayoutManager(this);
        recyclerTabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleViewTab.setLayoutManager(recyclerTabLayoutManager);
        platformTabAdapter = new ForwardPlatformNormalTabAdapter(Color.parseColor("#FFFF56AB"));
        recycleViewTab.setAdapter(platformTabAdapter);
        platformTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (platformTabAdapter.getSelectedPosition() == position){
                    return;
                }
                //选中自身的时候不更新。
                ForwardPlatformInfoData forwardPlatformInfoData = (ForwardPlatformInfoData) baseQuickAdapter.getItem(position);
                // The default tab inserted by showForwardPlatformStatus has a null id, so choosing
                // it sends null, the same value used before any tab is picked.
                platformId = forwardPlatformInfoData.getPlatformId();
                platformTabAdapter.setSelectedPosition(position);
                presenter.onSelect(platformId);
                presenter.onRemove(platformId);
            }
        });

        presenter.onRefresh();
    }

    @Override
    protected void initListener() {
        // These first calls use whatever platformId holds at this point, which is null unless a
        // tab has already been tapped.
        presenter.onSelect(platformId);
        presenter.onRemove(platformId);
        findViewById(R.id.ll_user_label).setOnClickListener(v -> startActivity(new Intent(this, LabelActivity.class)));
        tvUserLocation.setOnClickListener(v -> new EditChooseLocationDialogFragment().showDialog(getSupportFragmentManager()));
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected DataActionView createPresenter() {
        return new ProfilePresenter();
    }

    @Override
    public void showModifyError(String error) {
        showToast(error);
    }

    @Override
    public void showForwardPlatformStatus(ForwardPlatformStatusData raw) {
        // Only status 2 shows the tab strip; the default entry is inserted at index 0 of the
        // received list itself, and that list is then given to the adapter.
        if (raw.getStatus() == 2L) {
            recycleViewTab.setVisibility(View.VISIBLE);
            ForwardPlatformInfoData defaultPlatform = new ForwardPlatformInfoData();
            defaultPlatform.setPlatformId(null); // null 代表“遇见心动”
            defaultPlatform.setPlatformName("遇见心动");
            raw.getPlatforms().add(0, defaultPlatform);
            platformTabAdapter.setNewData(raw.getPlatforms());
        } else {
            recycleViewTab.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        avatarUrl = userInfo.getAvatar();
        ImageLoader.loadSmall(ivUserAvatar, avatarUrl);

        setTextIfValid(tvNickName, userInfo.getNickname());
        // A null or "null" location is replaced by "--", which passes setTextIfValid and so
        // overwrites the view.
        setTextIfValid(tvUserLocation, userInfo.getIpLocationName() == null
                || userInfo.getIpLocationName().equals("null") ? "--" : userInfo.getIpLocationName());

        UserData userData = MyApplication.getInstance().getAllUserData();
        SkillStatus skillCheck = userData.getSkillCheck();
        // Only skill check status 3 shows the voice detail row and every other status hides it; a
        // missing skill check leaves the row's visibility as it was.
        if (skillCheck != null) {
            switch (skillCheck.getSkillCheckStatus()) {
                case 1:
                    llVoiceDetail.setVisibility(View.GONE);
                    break;
                case 2:
                    llVoiceDetail.setVisibility(View.GONE);
                    break;
                case 3:
                    llVoiceDetail.setVisibility(View.VISIBLE);
                    break;
                default:
                    llVoiceDetail.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onModifySuccess(String nickName) {
        // All whitespace is removed, not only trimmed: " A b " becomes "Ab", and that stripped
        // value is what gets shown, cached and posted.
        nickName = nickName.replaceAll("\\s", "");
        setTextIfValid(tvNickName, nickName);

        UserData userData = MyApplication.getInstance().getAllUserData();
        userData.getUserInfo().setNickname(nickName);
        // The cached user object is changed in place and then written back through updateUserData.
        MyApplication.getInstance().updateUserData(userData);

        EventBus.getDefault().post(new AvatarChangedEvent(nickName, 2));

        presenter.onRemove(platformId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 103 matches the request code used when the avatar row starts EditAvatarActivity, whose
        // result carries the new URL under "avatar".
        if (requestCode == 103) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                String avatar = data.getStringExtra("avatar");
                avatarUrl = avatar;
                ImageLoader.loadSmall(ivUserAvatar, avatar);

                UserData userData = MyApplication.getInstance().getAllUserData();
                userData.getUserInfo().setAvatar(avatarUrl);
                MyApplication.getInstance().updateUserData(userData);

                EventBus.getDefault().post(new AvatarChangedEvent(avatarUrl, 1));
            }
        }
    }

    @OnClick({R.id.ll_nick_name, R.id.ll_user_avatar, R.id.ll_voice_detail})
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_nick_name) {
            String tip = null;
            if (null != modifyConfig) {
                // With free changes left, the tip says this change is free; otherwise it shows the
                // cost, so 0 free changes and 10 diamonds give "10钻石/次".
                tip = modifyConfig.getFreeModifyNicknameTimesLeft() > 0 ?
                        "本次免费修改" : modifyConfig.getModifyNicknameDiamonds() + "钻石/次";

            }
            // Nickname input is capped at 8 characters.
            showEditDialog(tvNickName, "修改昵称",
                    8, "请勿涉及广告营销等信息", tip, true);
        } else if (id == R.id.ll_user_avatar) {
            Intent avatarIntent = new Intent();
            avatarIntent.putExtra("avatarUrl", avatarUrl);
            // The platform extra is added only when a platform is chosen; EditAvatarActivity reads
            // a missing extra as -1 and turns it back into null.
            if (null != platformId) {
                avatarIntent.putExtra("platform", platformId);
            }
            avatarIntent.setClass(EditPersonalInfoActivity.this, EditAvatarActivity.class);
            startActivityForResult(avatarIntent, 103);
        } else if (id == R.id.ll_voice_detail) {
            VoiceRecordActivity.launchWithPlatform(this, 0, platformId);
        }
    }

    @Override
    protected void onDestroy() {
        avatarUrl = null;
        super.onDestroy();
    }

    @Override
    public void showProfileConfig(ProfileModifyConfigBean config) {
        this.modifyConfig = config;

        // The title shows the remaining free count when it is above zero, so 2 gives
        // "昵称（本周免费修改2次）"; otherwise it shows the diamond price per change.
        if (config.getFreeModifyNicknameTimesLeft() > 0) {
            tvNickNameTitle.setText("昵称（本周免费修改" +
                    config.getFreeModifyNicknameTimesLeft() + "次）");
        } else {
            tvNickNameTitle.setText("昵称（" +
                    config.getModifyNicknameDiamonds() + "钻石/次）");
        }
    }
}
