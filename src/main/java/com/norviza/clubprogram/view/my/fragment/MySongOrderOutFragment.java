/*
 * Shows a paged, pull-to-refresh list of song orders for one order type and plays a row's song
 * recording through one shared MediaPlayer. SongOrderPresenter.loadSongOrders fetches data and
 * answers through showSongOrders or onSongOrderFailed. A first page replaces the list and later
 * pages are appended. Playback state lives in playingPosition, mediaPlayer and audioSensorBinder,
 * which togglePlay, playRecording, startPlayback and stopPlayback all read and reset. For order
 * type 1, a RefreshHandler redraws every row once a second while the first page has data.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.SongOrderOutBean;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.view.club.adapter.MySongOrderOutAdapter;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import java.util.List;

import app.presenter3.SongOrderPresenter;
import app.presenter3.SongOrderView;

import app.util.VideoCacheFactory;

import widget.LoadMoreFooterView;


import org.greenrobot.eventbus.EventBus;

public class MySongOrderOutFragment extends BaseMvpFragment<SongOrderPresenter> implements SongOrderView {

    /**
     * Read from the arguments in onCreate. Value 1 turns on the per-second redraw, and value 2
     * clears the red point when the view is set up.
     */
    private int orderType;
    private MySongOrderOutAdapter adapter;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private MediaPlayer mediaPlayer;
    /**
     * Adapter position of the row flagged as playing, or -1 when none is. stopPlayback uses it to
     * clear that row's flag.
     */
    private int playingPosition = -1;
    /**
     * Built in initData only on API 26 and above. requestAudioFocus and releaseAudioFocus use it
     * only on those versions.
     */
    private AudioFocusRequest audioFocusRequest;

    /**
     * Looked up on the first onPrepared callback. Until then, requestAudioFocus and
     * releaseAudioFocus return at once.
     */
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;

    private AudioSensorBinder audioSensorBinder;

    private RefreshHandler refreshHandler;

    public MySongOrderOutFragment() {
    }

    /**
     * The type goes into the arguments bundle rather than a field, and onCreate reads it back from
     * there.
     */
    public MySongOrderOutFragment(int orderType) {
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", orderType);
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the arguments must be set with an orderType, as the one-argument
        // constructor does.
        orderType = getArguments().getInt("orderType");
    }

    /**
     * Tapping the playing row stops it. Tapping any other row first stops the current one, so at
     * most one row is flagged. For example, with row 2 playing, a tap on row 5 clears row 2's flag
     * and sets playingPosition to 5.
     */
    private void togglePlay(int position) {
        if (position == playingPosition) {
            // 停止播放
            stopPlayback();
        } else {
            // 停止之前的播放
            stopPlayback();

            // 开始新的播放
            playingPosition = position;
            // The row is flagged before the asynchronous prepare, so it shows as playing while the
            // recording is still loading.
            setItemPlaying(position, true);
            playRecording(adapter.getItem(position).getSongRecording());
        }
    }

    /**
     * Both branches ask for transient focus. API 26+ passes the prebuilt request; older versions
     * pass the listener with STREAM_MUSIC.
     */
    private void requestAudioFocus() {
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            audioManager.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    private void playRecording(String recording) {
        // The recording address is swapped for the proxy URL from the shared video cache before it
        // is parsed.
        Uri uri = Uri.parse(VideoCacheFactory.getVideoCache().getProxyUrl(recording));

        // One player is created and then reused. A reused player must be reset before
        // setDataSource is accepted.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            startPlayback(uri);
        } else {
            if (mediaPlayer.isPlaying()) {
                releaseAudioFocus();
                mediaPlayer.stop();
                // The stopped player is reset and restarted after 500 ms. A Handler built with no
                // looper argument posts to the looper of the thread that creates it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayer.reset();
                        startPlayback(uri);
                    }
                }, 500);
            } else {
                mediaPlayer.reset();
                startPlayback(uri);
            }
        }

        // A new binder is attached to the activity and this player on each call. stopPlayback and
        // onDestroy release it.
        audioSensorBinder = new AudioSensorBinder((AppCompatActivity) activity, mediaPlayer);
        audioSensorBinder.bind();
    }

    /**
     * Preparation is asynchronous: focus is requested and start() is called only in onPrepared.
     * Exceptions from setDataSource or prepareAsync are printed and playback is stopped.
     */
    private void startPlayback(Uri uri) {
        if (audioSensorBinder != null) {
            audioSensorBinder.reset();
        }

        // setDataSource and prepareAsync can throw, for example on a bad URI. The catch below
        // clears the playing state when they do.
        try {
            mediaPlayer.setDataSource(activity, uri);
            mediaPlayer.prepareAsync();
            // When the player is prepared, it fetches the AudioManager if needed, then takes
            // focus, then starts playback.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {

                    if (audioManager == null) {
                        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                    }

                    // 请求音频焦点
                    requestAudioFocus();

                    // 开始播放
                    mediaPlayer.start();
                }
            });

            // 设置播放完成的回调，释放音频焦点
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    // 在UI线程中更新UI状态
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Focus is released here explicitly: stopPlayback only releases it
                            // while the player reports playing, which is false after completion.
                            releaseAudioFocus();
                            stopPlayback();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            stopPlayback();
        }
    }

    /**
     * Precondition: position must index an item in the adapter. Only that row is rebound.
     */
    private void setItemPlaying(int position, boolean playing) {
        SongOrderOutBean songOrderOutBean = adapter.getItem(position);
        songOrderOutBean.setPlaying(playing);

        // 更新 RecyclerView 的项目
        adapter.notifyItemChanged(position);
    }

    /**
     * Each step is guarded, so this can run when nothing is playing. It is called from a row tap,
     * completion, refresh, onPause and errors. It leaves playingPosition at -1 and no binder held.
     */
    private void stopPlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            releaseAudioFocus();
            mediaPlayer.stop();
        }

        if (playingPosition != -1) {
            setItemPlaying(playingPosition, false);
        }

        // 停止传感器监听
        if (audioSensorBinder != null) {
            audioSensorBinder.release();
            audioSensorBinder = null;
        }

        playingPosition = -1;
    }

    /**
     * 释放音频焦点
     */
    private void releaseAudioFocus() {
        if (audioManager == null) {
            return;
        }
        // Abandoning must pass the same request object or listener that requestAudioFocus used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(audioFocusRequest);
        } else {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * Clears the progress dialog and the refresh spinner, then marks load-more as failed so the
     * footer shows its failure state.
     */
    @Override
    public void onSongOrderFailed(String message) {
        dismissProgress();
        showToast(message);
        swipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreFail();
    }

    @Override
    protected SongOrderPresenter createPresenter() {
        return new SongOrderPresenter();
    }

    @Override
    protected void initData() {
        super.initData();

        adapter = new MySongOrderOutAdapter(R.layout.item_my_song_order_out, orderType);
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        recycleView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_data, recycleView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        // Load-more asks the presenter for the next page. The page counter lives in the presenter;
        // this class only resets it to 1 and reads it.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadSongOrders(orderType);
            }
        }, recycleView);

        // The timer is cancelled and playback stopped before reloading, because page 1 replaces
        // every row and playingPosition would then point at a replaced item.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showProgress("");
                refreshHandler.cancelRefresh();
                stopPlayback();

                presenter.setPage(1);
                presenter.loadSongOrders(orderType);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                SongOrderOutBean songOrderOutBean = (SongOrderOutBean) baseQuickAdapter.getItem(position);
                if (songOrderOutBean == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.img_avatar:
                        // Opens the singer's homepage using the singer id as a string.
                        UserHomepageActivity.openHomepageFrom(getActivity(),
                                String.valueOf(songOrderOutBean.getSingerUserId()),
                                10);

                        break;
                    case R.id.layout_voice:
                        togglePlay(position);
                        break;
                    case R.id.tv_gift:
                        // The singer id is passed as both of the first two arguments. Sending a
                        // gift does nothing further here, while closing the dialog opens the
                        // recharge dialog.
                        GiftDialogFragment giftDialogFragment = GiftDialogFragment.newInstanceWithFrom(String.valueOf(songOrderOutBean.getSingerUserId()),
                                String.valueOf(songOrderOutBean.getSingerUserId()),
                                1,
                                true,
                                10);
                        giftDialogFragment.setGiftSendCallback(new GiftDialogFragment.GiftSendCallback() {
                            @Override
                            public void onSendGift(GiftTemplateData giftTemplateData, int sendNum, GiftSendData giftSendData) {

                            }

                            @Override
                            public void onClose() {
                                RechargeDialogFragment rechargeDialogFragment = new RechargeDialogFragment();
                                rechargeDialogFragment.show(getChildFragmentManager(), "RechargeDialogFragment");
                            }
                        });
                        giftDialogFragment.show(getChildFragmentManager(), "GiftDialogFragment");

                        break;
                }
            }
        });

        // Focus changes are ignored, so losing focus neither pauses nor stops playback.
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Built once and reused for every request and abandon: transient gain, pause when
            // ducked, delayed gain accepted.
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setWillPauseWhenDucked(true)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(audioFocusListener)
                    .build();
        }


        // Created here, before loading starts, because showSongOrders and the refresh listener
        // both call it.
        refreshHandler = new RefreshHandler();
        if (orderType == 2) {
            presenter.clearSongOrderRedPoint();
        }
    }

    /**
     * Four cases. Empty page 1: the list is cleared (the empty view shows), load-more ends and the
     * type-1 timer stops. Non-empty page 1: the list is replaced and, for type 1, the timer
     * starts. A later non-empty page is appended. A later empty page only ends load-more.
     */
    @Override
    public void showSongOrders(List<SongOrderOutBean> data) {
        dismissProgress();

        if(swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }

        if (data.isEmpty()) {
            adapter.loadMoreEnd();

            if (presenter.getPage() == 1) {
                adapter.setNewData(data);
                if (orderType == 1) {
                    refreshHandler.cancelRefresh();
                }
            }
        } else {
            if (presenter.getPage() == 1) {
                if (orderType == 1) {
                    // 每秒刷新一次列表
                    refreshHandler.scheduleRefresh();
                }
                adapter.setNewData(data);
            } else {
                adapter.addData(data);
            }
            adapter.loadMoreComplete();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_song_order_out;
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus only if this fragment is registered, since unregistering an
        // unregistered subscriber is not required here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (audioSensorBinder != null) {
            audioSensorBinder.release();
            audioSensorBinder = null;
        }

        // The player is stopped and released for good and the field nulled.
        if (mediaPlayer != null) {
            releaseAudioFocus();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Removes any pending redraw so the handler no longer touches the adapter.
        refreshHandler.cancelRefresh();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground stops playback and clears the row flag.
        stopPlayback();
    }

    @Override
    protected void loadData() {
        // The first load uses the presenter's current page.
        showProgress("");
        presenter.loadSongOrders(orderType);
    }

    /**
     * Runs a self-repeating redraw: each message redraws all rows and queues the next one second
     * later. The loop runs until cancelRefresh removes the pending message.
     */
    private class RefreshHandler extends Handler {
        private final int refreshWhat = 0;

        public void scheduleRefresh() {
            sendEmptyMessageDelayed(refreshWhat, 1000);
        }

        public void cancelRefresh() {
            removeMessages(refreshWhat);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == refreshWhat) {
                adapter.notifyDataSetChanged();
                sendEmptyMessageDelayed(refreshWhat, 1000);
                return;
            }
            super.handleMessage(msg);
        }
    }
}
