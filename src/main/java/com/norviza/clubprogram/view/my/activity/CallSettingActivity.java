/*
 * Shows and edits the call settings of the UserInfo held by MyApplication. initView picks which
 * rows are visible from sex, the video check status and the video avatar status, then refreshViews
 * paints switches and texts from the stored user. Switch taps only send flipped values to
 * PricePresenter. The PriceSettingView callbacks write results into the user and persist them
 * through saveUser, which repaints. initData requests price options, which arrive in
 * showVoicePrices and showVideoPrices and feed the price pickers.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserExtInfo;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.my.dialog.SelectListDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.presenter3.PricePresenter;
import app.presenter3.PriceSettingView;
import app.util.TitleBarController;

/**
 * 通话设置：接听开关、语音匹配、语音和视频价格、视频与游戏开关、美颜设置。
 */
public class CallSettingActivity extends BaseMvpActivity<PricePresenter> implements PriceSettingView {

    /**
     * View fields read by initView, initListener and refreshViews. They must be bound before
     * initView runs, since each is dereferenced without a null check.
     */
    ImageView switchCloseCall;
    RelativeLayout layoutVoicePrice;
    TextView tvVoicePrice;
    RelativeLayout layout_call_close;
    ImageView switchVoiceMatch;
    RelativeLayout layout_voice_match;
    TextView tvChatCallStatus;
    TextView tvSquareCallStatus;
    TextView beautySettingTv;
    TextView videoChatStatusTv;
    ImageView videoChatSwitch;
    TextView videoOrderStatusTv;
    ImageView videoOrderSwitch;
    TextView videoAvatarStatusTv;
    ImageView videoAvatarSwitch;
    RelativeLayout layoutVideoPrice;
    TextView videoPriceTv;
    RelativeLayout videoChatLayout;
    RelativeLayout videoOrderLayout;
    RelativeLayout videoAvatarLayout;
    RelativeLayout gameChatLayout;
    TextView gameChatStatusTv;
    ImageView gameChatSwitch;
    RelativeLayout gameMatchLayout;
    TextView gameMatchStatusTv;
    ImageView gameMatchSwitch;

    /**
     * Price options from the presenter, replaced as whole lists by showVoicePrices and
     * showVideoPrices. They stay empty until those arrive, and the price dialog then offers no
     * choices.
     */
    private List<String> voicePrices = new ArrayList<>();
    private List<String> videoPrices = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_setting;
    }

    @Override
    protected PricePresenter createPresenter() {
        return new PricePresenter();
    }

    @Override
    protected void initView() {
        new TitleBarController(this).setTitle("通话设置");
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // Any sex value other than 1 shows the voice match and voice price rows; for example, sex
        // 2 or 0 shows them and sex 1 hides them.
        boolean girl = userInfo.getSex() != 1;
        layout_voice_match.setVisibility(girl ? View.VISIBLE : View.GONE);
        layoutVoicePrice.setVisibility(girl ? View.VISIBLE : View.GONE);
        // 视频相关设置只对通过视频认证的用户开放，视频形象还需上传通过
        UserExtInfo extInfo = MyApplication.getInstance().getExtInfo();
        // The video rows need the non-1 sex branch, non-null ext info and video check status 2.
        boolean videoChecked = girl && extInfo != null && extInfo.getVideoCheckStatus() == 2;
        videoChatLayout.setVisibility(videoChecked ? View.VISIBLE : View.GONE);
        videoOrderLayout.setVisibility(videoChecked ? View.VISIBLE : View.GONE);
        layoutVideoPrice.setVisibility(videoChecked ? View.VISIBLE : View.GONE);
        // The avatar row also needs video avatar status 2. extInfo is dereferenced only after
        // videoChecked has short-circuited a null away.
        videoAvatarLayout.setVisibility(videoChecked && extInfo.getVideoAvatarStatus() == 2 ? View.VISIBLE : View.GONE);
        // The game chat row is shown for every user; the game match row only on the non-1 sex
        // branch.
        gameChatLayout.setVisibility(View.VISIBLE);
        gameMatchLayout.setVisibility(girl ? View.VISIBLE : View.GONE);
        refreshViews();
    }

    @Override
    protected void initListener() {
        // Each switch sends the opposite of the stored value and leaves the display alone; the
        // shown state changes only when the matching success callback saves it.
        switchCloseCall.setOnClickListener(v -> presenter.setAviEnabled(user().getIsAvi() != 1));
        // The voice match switch works on the isAvmi value through setVideoAvatarEnabled, and
        // setVideoAvatarState writes the result back to isAvmi.
        switchVoiceMatch.setOnClickListener(v -> presenter.setVideoAvatarEnabled(user().getIsAvmi() != 1));
        // The three video switches share one presenter call that carries all three values and
        // flips only the tapped one. For example, with chat 1, order 0 and avatar 1, tapping the
        // order switch sends 1, 1, 1.
        videoChatSwitch.setOnClickListener(v -> presenter.setVideoOpenStatus(flip(user().getIsAcceptVideoChat()),
                user().getIsAcceptVideoOrder(), user().getIsVideoAvatarOpen()));
        videoOrderSwitch.setOnClickListener(v -> presenter.setVideoOpenStatus(user().getIsAcceptVideoChat(),
                flip(user().getIsAcceptVideoOrder()), user().getIsVideoAvatarOpen()));
        videoAvatarSwitch.setOnClickListener(v -> presenter.setVideoOpenStatus(user().getIsAcceptVideoChat(),
                user().getIsAcceptVideoOrder(), flip(user().getIsVideoAvatarOpen())));
        // The two game switches follow the same pattern with setGameStatus.
        gameChatSwitch.setOnClickListener(v -> presenter.setGameStatus(flip(user().getIsAcceptGameChat()),
                user().getIsAcceptGameMatch()));
        gameMatchSwitch.setOnClickListener(v -> presenter.setGameStatus(user().getIsAcceptGameChat(),
                flip(user().getIsAcceptGameMatch())));
    }

    @Override
    protected void initData() {
        UserInfo userInfo = user();
        // Price options are requested only on the non-1 sex branch, passing the charm value and
        // whether isAvi is 1; otherwise both lists stay empty.
        if (userInfo.getSex() != 1) {
            presenter.loadIncomeConfig(userInfo.getCharmValue(), userInfo.getIsAvi() == 1);
        }
    }

    /**
     * Handles the two price rows and the beauty item; any other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_voice_price:
                showPriceDialog(voicePrices, "语音价格", true);
                break;
            case R.id.layout_video_price:
                showPriceDialog(videoPrices, "视频价格", false);
                break;
            case R.id.tv_beauty_setting:
                startActivity(new Intent(this, BeautySettingActivity.class));
                break;
            default:
                break;
        }
    }

    private void showPriceDialog(List<String> prices, String title, boolean voice) {
        // With no options loaded the picker is not opened; only a toast is shown.
        if (prices.isEmpty()) {
            showToast("暂无可选价格");
            return;
        }
        SelectListDialogFragment fragment = new SelectListDialogFragment(prices.toArray(new String[0]), title);
        fragment.setConfirmListener(item -> {
            // Strips the unit suffix, so 30钻石/分钟 becomes 30. Voice prices are sent as that string.
            // Video prices must then be a plain integer, or Integer.parseInt throws
            // NumberFormatException, and they also send the index of the first entry equal to the
            // chosen item.
            String price = item.replace("钻石/分钟", "");
            if (voice) {
                presenter.setVoicePrice(price);
            } else {
                presenter.setVideoPrice(Integer.parseInt(price), prices.indexOf(item));
            }
        });
        fragment.show(getSupportFragmentManager(), title);
    }

    /**
     * Re-read on every call rather than cached, so each use sees what MyApplication currently
     * holds.
     */
    private UserInfo user() {
        return MyApplication.getInstance().getUserInfo();
    }

    /**
     * Maps 1 to 0 and every other value to 1, so an unexpected stored value such as 2 flips to on.
     */
    private static int flip(int value) {
        return value == 1 ? 0 : 1;
    }

    /**
     * The stored user is what the switches and prices show, so every saved change goes there too.
     */
    private void saveUser() {
        // Writes what user() now returns into the full user data and stores it. If getAllUserData
        // is null nothing is stored, but the screen is still repainted.
        UserData userData = MyApplication.getInstance().getAllUserData();
        if (userData != null) {
            userData.setUserInfo(user());
            MyApplication.getInstance().updateUserData(userData);
        }
        refreshViews();
    }

    @Override
    protected void refreshViews() {
        UserInfo userInfo = user();
        // The private and square call texts both come from isAvi, so one switch drives both lines.
        setSwitch(switchCloseCall, userInfo.getIsAvi() == 1);
        String callStatus = userInfo.getIsAvi() == 1 ? "已开启" : "已关闭";
        tvChatCallStatus.setText("私聊通话：" + callStatus);
        tvSquareCallStatus.setText("广场通话：" + callStatus);
        setSwitch(switchVoiceMatch, userInfo.getIsAvmi() == 1);
        tvVoicePrice.setText(priceText(userInfo.getVoicePrice()));
        videoPriceTv.setText(priceText(userInfo.getVideoPrice()));
        setSwitch(videoChatSwitch, userInfo.getIsAcceptVideoChat() == 1);
        videoChatStatusTv.setText(userInfo.getIsAcceptVideoChat() == 1 ? "已开启" : "已关闭");
        setSwitch(videoOrderSwitch, userInfo.getIsAcceptVideoOrder() == 1);
        videoOrderStatusTv.setText(userInfo.getIsAcceptVideoOrder() == 1 ? "已开启" : "已关闭");
        setSwitch(videoAvatarSwitch, userInfo.getIsVideoAvatarOpen() == 1);
        videoAvatarStatusTv.setText(userInfo.getIsVideoAvatarOpen() == 1 ? "已开启" : "已关闭");
        setSwitch(gameChatSwitch, userInfo.getIsAcceptGameChat() == 1);
        gameChatStatusTv.setText(userInfo.getIsAcceptGameChat() == 1 ? "已开启" : "已关闭");
        setSwitch(gameMatchSwitch, userInfo.getIsAcceptGameMatch() == 1);
        gameMatchStatusTv.setText(userInfo.getIsAcceptGameMatch() == 1 ? "已开启" : "已关闭");
    }

    /**
     * Null or empty shows 未设置, and 30 becomes 30钻石/分钟, the same suffix the price dialog strips.
     */
    private static String priceText(String price) {
        return price == null || price.isEmpty() ? "未设置" : price + "钻石/分钟";
    }

    /**
     * Keeps the selected state and the image in step, so either can be read as the switch state.
     */
    private static void setSwitch(ImageView view, boolean on) {
        view.setSelected(on);
        view.setImageResource(on ? R.mipmap.icon_switch_on : R.mipmap.icon_switch_off);
    }

    @Override
    public void setAviState(boolean enabled) {
        user().setIsAvi(enabled ? 1 : 0);
        saveUser();
    }

    @Override
    public void setVideoAvatarState(boolean enabled) {
        user().setIsAvmi(enabled ? 1 : 0);
        saveUser();
    }

    @Override
    public void showVoicePrices(List<String> list) {
        // Keeps the presenter's list; the price dialog reads whichever list is current when it
        // opens.
        voicePrices = list;
    }

    @Override
    public void showVideoPrices(List<String> list) {
        videoPrices = list;
    }

    @Override
    public void showIncomeError(String msg) {
        showToast(msg);
    }

    @Override
    public void onVoicePriceSaved(String price) {
        user().setVoicePrice(price);
        saveUser();
    }

    @Override
    public void onVideoPriceSaved(int price) {
        user().setVideoPrice(String.valueOf(price));
        saveUser();
    }

    /**
     * Stores both prices as strings, the form refreshViews passes to priceText.
     */
    @Override
    public void onPriceUpdated(int videoPrice, int voicePrice) {
        user().setVideoPrice(String.valueOf(videoPrice));
        user().setVoicePrice(String.valueOf(voicePrice));
        saveUser();
    }

    /**
     * Only the message is shown; the position arguments are not used here.
     */
    @Override
    public void showVideoPriceError(int position, String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void showUpdateError(int rangeIndex, int rangePosition, String errorMessage) {
        showToast(errorMessage);
    }

    /**
     * Treated like a plain price update; the position is ignored.
     */
    @Override
    public void onBatchUpdated(int videoPrice, int voicePrice, int position) {
        onPriceUpdated(videoPrice, voicePrice);
    }

    @Override
    public void showBatchError(int videoPrice, int voicePrice, int position, String errorMessage) {
        showToast(errorMessage);
    }

    /**
     * Saves all three video flags together, matching the single presenter call that sent them.
     */
    @Override
    public void onVideoOpenStatusSaved(int acceptVideoChat, int acceptVideoOrder, int videoAvatarOpen) {
        UserInfo userInfo = user();
        userInfo.setIsAcceptVideoChat(acceptVideoChat);
        userInfo.setIsAcceptVideoOrder(acceptVideoOrder);
        userInfo.setIsVideoAvatarOpen(videoAvatarOpen);
        saveUser();
    }

    @Override
    public void onGameStatusSaved(int acceptGameChat, int acceptGameMatch) {
        UserInfo userInfo = user();
        userInfo.setIsAcceptGameChat(acceptGameChat);
        userInfo.setIsAcceptGameMatch(acceptGameMatch);
        saveUser();
    }
}
