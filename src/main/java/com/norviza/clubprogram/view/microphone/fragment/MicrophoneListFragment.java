/*
 * Shows one page of microphone-queue users: type "1" is recommended and "2" is latest, passed in
 * through newInstance arguments and sent to the presenter with a 1-based page number. onVoiceList
 * and onVoiceError drive paging and swipe-refresh: page 1 replaces the list, later pages append,
 * and page only advances after a non-empty result. Item taps either open a user's homepage or
 * fetch summon data whose result picks the next screen. A single reused MediaPlayer plays voice
 * introductions, with a Lottie animation and an AudioSensorBinder tied to each playback. onDestroy
 * releases the player and cancels any delayed start.
 */
package com.norviza.clubprogram.view.microphone.fragment;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.community.SummonData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.presenter.microphone.MicrophoneContract;
import com.norviza.clubprogram.presenter.microphone.MicrophonePresenter;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.utils.HttpProxyCacheUtil;
import app.util.TimeUtils;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.community.activity.SummonActivity;
import com.norviza.clubprogram.view.community.activity.SummonDetailActivity;
import com.norviza.clubprogram.view.microphone.adapter.MicrophoneUserAdapter;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.widget.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 麦序列表
 *
 */
public class MicrophoneListFragment extends BaseMvpFragment<MicrophonePresenter> implements MicrophoneContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private MicrophoneUserAdapter adapter;
    /**
     * Next page to request; reset to 1 by swipe-refresh and advanced only in onVoiceList when
     * results are non-empty.
     */
    private int page = 1;

    private String type;  //1推荐2最新

    private List<UserInfo> userInfos1;
    private List<UserInfo> userInfos2;

    /**
     * Stores type in the argument bundle, which initView reads back.
     */
    public static MicrophoneListFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        MicrophoneListFragment fragment = new MicrophoneListFragment();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_microphont_list;
    }

    @Override
    protected MicrophonePresenter getPresenter() {
        return new MicrophonePresenter();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        super.initView();

        // Without arguments the adapter is never created and no data is requested, so the page
        // stays empty.
        if (getArguments() == null) {
            return;
        }
        type = getArguments().getString("type");

        UserData userData = MyApplication.getInstance().getAllUserData();
        adapter = new MicrophoneUserAdapter();
        // Sex value 2 gets a single-column list; any other value gets a 2-column grid with
        // dimen_10 spacing.
        if (userData.getUserInfo().getSex() == 2) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
            recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, 0, (int) mActivity.getResources().getDimension(R.dimen.dimen_10)));

        }
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserInfo userInfo = (UserInfo) adapter.getItem(position);
                if (userInfo == null) {
                    return;
                }

                // An entry with user id "0" requests summon data with mode 1;
                // onSummonDetailSuccess then opens either the publish screen or the detail screen.
                if ("0".equals(userInfo.getUserId())) {
                    mPresenter.getSummonData(1);
                } else {
                    // 进入个人主页
                    UserHomepageActivity.enterUserHomepageActivity(mActivity, userInfo.getUserId());
                }


            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserInfo userInfo = (UserInfo) adapter.getItem(position);
                if (userInfo == null) {
                    return;
                }

                switch (view.getId()) {
                    case R.id.iv_chat_icon:
                        // A user with sex 2 and community certification 0 is stopped with a toast
                        // before the chat opens; the chat id is the user id with the prefix
                        // "co.user.".
                        if (MyApplication.getInstance().getUserData().getSex() == 2 && MyApplication.getInstance().getUserData().getIsCommunityCertification() == 0) {
                            showToast("请先完成认证");
                            return;
                        }
                        // 进入聊天界面
                        ChatActivity.enterChatActivity(mActivity, "co.user." + userInfo.getUserId());
                        break;
                    case R.id.layout_voice:
                        // The literal text "null" stands for no recording, so the tap is ignored.
                        if ("null".equals(userInfo.getVoiceIntroduce())) {
                            return;
                        }

                        LottieAnimationView voiceAnimation = view.findViewById(R.id.iv_voice);

                        // A tap on the item that is already playing (same URL, player running)
                        // stops it; any other tap records the new URL and plays it, replacing the
                        // current playback.
                        if (mediaPlayer != null && userInfo.getVoiceIntroduce().equals(voiceUrl) && mediaPlayer.isPlaying()) {
                            // 暂停播放语音
                            stopPlaying();
                        } else {
                            // 播放语音
                            voiceUrl = userInfo.getVoiceIntroduce();
                            playVoice(userInfo.getVoiceIntroduce(), voiceAnimation);
                        }

                        break;
                }

            }
        });

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts from page 1; onVoiceList will then replace the list rather than append
                // to it.
                page = 1;
                getData();
                // Ends the load-more state while page 1 is fetched; the next non-empty result
                // calls loadMoreComplete.
                adapter.loadMoreEnd(false);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, recyclerView);

        getData();

    }

    @Override
    public void onVoiceList(List<UserInfo> userInfos) {

        // Trace: page 1 returns 20 users, so setNewData runs and page becomes 2; page 2 returns
        // 20, so addData runs and page becomes 3; page 3 returns none, so loadMoreEnd runs and
        // page stays 3. An empty first page clears the list.
        if (userInfos.isEmpty()) {
            if (page == 1) {
                adapter.setNewData(userInfos);
            }
            adapter.loadMoreEnd();
        } else {
            if (page == 1) {
                adapter.setNewData(userInfos);
            } else {
                adapter.addData(userInfos);
            }
            adapter.loadMoreComplete();
            page++;
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onVoiceError(String msg) {
        // A message containing "page有误" is treated as the end of the list; any other error marks
        // load-more as failed so it can be retried.
        if (msg.contains("page有误")) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreFail();
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onSummonDetailSuccess(SummonData summonData, int mode) {
        // Mode 0 only updates the free count shown by the adapter; any other mode, such as the 1
        // sent from item clicks, navigates.
        if (mode == 0) {
            if (adapter != null) {
                adapter.setFreeCount(summonData.getFreeCount());
            }
        } else {
            if (summonData.getSummon() != null) {
                // Opens the publish screen when the existing summon has expired with zero comments
                // or when there is no summon; otherwise opens the detail screen for it.
                if (TimeUtils.isExpired(summonData.getSummon().getExpireTime()) && summonData.getSummon().getCommentCount() == 0) {
                    // 进入发布招呼界面
                    SummonActivity.enterSummonActivity(this, summonData.getFreeCount());

                } else {// 进入招呼界面
                    SummonDetailActivity.enterSummonDetailActivity(getActivity(), summonData);
                }
            } else {
                // 进入发布招呼界面
                SummonActivity.enterSummonActivity(this, summonData.getFreeCount());
            }
        }
    }

    @Override
    public void onRandGirlSuccess(List<String> avatarList) {
        if (adapter != null) {
            adapter.setAvatarList(avatarList);
        }
    }

    public void getData() {
        mPresenter.getVoiceList(type, page);
    }

    /**
     * Interleaves two lists by user id without repeats: even steps take from list1 first and odd
     * steps from list2 first, and each side falls back to the other list once it runs out. With
     * list1 [A,B] and list2 [C,A], it yields [A,C,B]; the second A is skipped but still counted as
     * a step. The loop runs size1+size2 times, and a null list counts as empty.
     */
    private List<UserInfo> mergeList(List<UserInfo> list1, List<UserInfo> list2) {
        List<UserInfo> list = new ArrayList<>();
        if (list1 == null) {
            list1 = new ArrayList<>();
        }
        if (list2 == null) {
            list2 = new ArrayList<>();
        }
        int index1 = 0;
        int index2 = 0;
        for (int i = 0; i < (list1.size() + list2.size()); i++) {
            if (i % 2 == 1) {
                if (index2 < list2.size()) {
                    boolean canAdd = true;
                    for (int j = 0; j < list.size(); j++) {
                        if (list2.get(index2).getUserId().equals(list.get(j).getUserId())) {
                            canAdd = false;
                        }
                    }
                    if (canAdd) {
                        list.add(list2.get(index2));
                    }
                    index2++;
                } else if (index1 < list1.size()) {
                    boolean canAdd = true;
                    for (int j = 0; j < list.size(); j++) {
                        if (list1.get(index1).getUserId().equals(list.get(j).getUserId())) {
                            canAdd = false;
                        }
                    }
                    if (canAdd) {
                        list.add(list1.get(index1));
                    }

                    index1++;
                }

            } else {
                if (index1 < list1.size()) {
                    boolean canAdd = true;
                    for (int j = 0; j < list.size(); j++) {
                        if (list1.get(index1).getUserId().equals(list.get(j).getUserId())) {
                            canAdd = false;
                        }
                    }
                    if (canAdd) {
                        list.add(list1.get(index1));
                    }
                    index1++;
                } else if (index2 < list2.size()) {
                    boolean canAdd = true;
                    for (int j = 0; j < list.size(); j++) {
                        if (list2.get(index2).getUserId().equals(list.get(j).getUserId())) {
                            canAdd = false;
                        }
                    }
                    if (canAdd) {
                        list.add(list2.get(index2));
                    }
                    index2++;
                }

            }

        }
        return list;
    }

    /**
     * Reused across plays and reset between sources; voiceUrl holds the last URL started, for the
     * toggle check in the click handler.
     */
    private MediaPlayer mediaPlayer;
    private AudioSensorBinder audioSensorBinder;
    private String voiceUrl;
    private LottieAnimationView voiceAnimation;
    private ImageView playingImageView;
    /**
     * Used only for the delayed restart in playVoice, so removing its callbacks cancels a pending
     * start.
     */
    private final Handler voiceHandler = new Handler();

    @Override
    public void onDestroy() {
        if (audioSensorBinder != null) {
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }
        // Removes any pending restart before release, so its runnable cannot run against a
        // released player.
        voiceHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    public void refreshData() {
        if (recyclerView == null){
            return;
        }
        // Does nothing when the list is already at the top; otherwise it jumps to position 0
        // without reloading data.
        if (!recyclerView.canScrollVertically(-1)){
            return;
        }
        recyclerView.scrollToPosition(0);
    }

    private void playVoice(String url, final LottieAnimationView lottieAnimationView) {
        // Playback goes through the audio proxy URL from HttpProxyCacheUtil, not the raw URL.
        final Uri myUrl = Uri.parse(HttpProxyCacheUtil.getAudioProxy().getProxyUrl(url));
        voiceHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            startVoice(myUrl, lottieAnimationView);

        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            stopVoicePlayAnimation();
            // 延时执行语音播放
            voiceHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    startVoice(myUrl, lottieAnimationView);
                }
            }, 500);

        } else {
            mediaPlayer.reset();
            startVoice(myUrl, lottieAnimationView);
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.reset();
        }
        // Created after each start request; the delayed runnable runs after this line, so its
        // startVoice calls setVoiceMode on this new binder.
        audioSensorBinder = new AudioSensorBinder((AppCompatActivity) mActivity, mediaPlayer);
    }

    public void startVoice(final Uri url, final LottieAnimationView lottieAnimationView) {
        if (audioSensorBinder != null) {
            audioSensorBinder.setVoiceMode();
        }
        try {
            mediaPlayer.setDataSource(mActivity, url);
            // Playback starts in the prepared listener; the completion listener only stops the
            // animation and the sensor binder.
            mediaPlayer.prepareAsync();// prepare之后自动播放
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    startVoicePlayAnimation(lottieAnimationView);

                }
            });

            //播放结束
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoicePlayAnimation();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopPlaying() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoicePlayAnimation();
            // Only runs when the player is playing; afterwards the player is in the stopped state,
            // and the next playVoice resets it.
            mediaPlayer.stop();
        }
    }

    public void startVoicePlayAnimation(LottieAnimationView lottieAnimationView) {
        // Remembers the view so stopVoicePlayAnimation can cancel the one started last.
        voiceAnimation = lottieAnimationView;
        voiceAnimation.playAnimation();
    }

    public void stopVoicePlayAnimation() {
        if (voiceAnimation != null && voiceAnimation.isAnimating()) {
            voiceAnimation.cancelAnimation();
        }
        // Clears the binder on every stop and completion; playVoice creates a new one for each
        // playback.
        if (audioSensorBinder != null) {
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }


    }

    @Override
    public void onLuckGift(List<UserInfo> recordList) {

    }
}
