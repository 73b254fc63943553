/*
 * The song order type comes from the arguments and is passed to both the adapter and each
 * presenter load. The presenter's page decides whether showSongOrders replaces or appends rows.
 * Pull to refresh, the save callbacks and an OK result for request 110 each reset to page 1 and
 * reload. Row buttons accept (opening the recorder for result 110), reject, open the user's
 * homepage, or toggle playback. mediaPlayer, playingPosition, audioSensorBinder and audio focus
 * are shared by the playback methods, and stopPlayback is the one place that resets them between
 * recordings.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.SongOrderInBean;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.view.club.adapter.MySongOrderInAdapter;
import com.norviza.clubprogram.view.my.activity.SongOrderRecorderActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;

import java.util.ArrayList;
import java.util.List;

import presenter.SongOrderInPresenter;
import app.presenter3.SongOrderInView;

import app.util.VideoCacheFactory;

import widget.LoadMoreFooterView;

import org.greenrobot.eventbus.EventBus;

/**
 * Pages through song orders. Type 1 also runs a one-second redraw loop and calls
 * clearSongOrderRedPoint. Rows can play their recording one at a time.
 */
public class MySongOrderInFragment extends BaseMvpFragment<SongOrderInPresenter> implements SongOrderInView {


    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private MySongOrderInAdapter adapter;
    /**
     * Created in initView. It is started only by a non-empty page 1 for type 1, and stopped on
     * refresh, on an empty page 1 for type 1, and in onDestroy.
     */
    private RefreshHandler refreshHandler;
    private int songOrderType;
    /**
     * Created on the first playback and reused through reset afterwards. It is released only in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * A new binder is made for each recording. stopPlayback and onDestroy unbind it and null it.
     */
    private AudioSensorBinder audioSensorBinder;
    /**
     * The adapter position of the row marked as playing, or -1 when no row is marked.
     */
    private int playingPosition = -1;
    private AudioManager audioManager;
    private AudioFocusRequest focusRequest;
    /**
     * The same listener object is used to request and abandon focus below API 26, and it is
     * attached to focusRequest on API 26 and later.
     */
    private AudioManager.OnAudioFocusChangeListener focusChangeListener;

    /**
     * Android uses the public no-argument constructor to recreate the fragment, and the arguments
     * are then restored from saved state.
     */
    public MySongOrderInFragment() {
    }

    /**
     * The type is put into the arguments, not only a field, so that onCreate can read it back
     * after a recreation.
     */
    public MySongOrderInFragment(int songOrderType) {
        Bundle bundle = new Bundle();
        bundle.putInt("songOrderType", songOrderType);
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key gives 0, which matches neither branch that checks for type 1.
        songOrderType = getArguments().getInt("songOrderType");
    }

    @Override
    protected SongOrderInPresenter createPresenter() {
        return new SongOrderInPresenter();
    }

    @Override
    protected void initView() {
        super.initView();

        adapter = new MySongOrderInAdapter(R.layout.item_my_song_order_in, songOrderType);
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        recycleView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_data, recycleView);
        adapter.setLoadMoreView(new LoadMoreFooterView());

        // Load more does not reset the page, so the presenter's current page decides what arrives.
        // showSongOrders appends it unless the page is 1.
        adapter.setOnLoadMoreListener(() -> presenter.loadSongOrders(songOrderType), recycleView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showProgress("");
                // The redraw loop pauses during a refresh and restarts when page 1 comes back
                // non-empty for type 1.
                refreshHandler.stop();

                // Page 1 makes showSongOrders replace the rows and stop playback.
                presenter.setPage(1);
                presenter.loadSongOrders(songOrderType);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SongOrderInBean dataBean = (SongOrderInBean) adapter.getItem(position);
                // A null item means there is no data at that position, so the click is ignored.
                if (dataBean == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_confirm:
                        //接单
                        SongOrderRecorderActivity.startForResult(MySongOrderInFragment.this, dataBean, 110);
                        break;
                    case R.id.tv_cancel:
                        //拒单
                        presenter.rejectSongOrder(dataBean.getSongOrderId());
                        break;
                    case R.id.img_avatar:
                        UserHomepageActivity.openHomepageFrom(getActivity(), String.valueOf(dataBean.getUserId()),10);
                        break;
                    case R.id.layout_voice:
                        // 处理播放逻辑
                        boolean isCurrentPlaying = (position == playingPosition);
                        if (isCurrentPlaying) {
                            stopPlayback();
                        } else {
                            // Stopping first keeps at most one row flagged and releases the old
                            // binder before playRecording makes a new one.
                            stopPlayback();
                            playingPosition = position;
                            setItemPlaying(position, true);
                            playRecording(MySongOrderInFragment.this.adapter.getItem(position).getSongRecording());

                        }
                        break;
                }
            }
        });

        focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };
        // The focus request is built once, and only on API 26 and later. requestAudioFocus and
        // abandonAudioFocus use it only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setWillPauseWhenDucked(true)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(focusChangeListener)
                    .build();
        }
        refreshHandler = new RefreshHandler();
        // The red point is cleared on each initView, and only for type 1.
        if (songOrderType == 1) {
            presenter.clearSongOrderRedPoint();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_song_order_out;
    }

    @Override
    protected void initData() {
        showProgress("");
        presenter.loadSongOrders(songOrderType);
    }

    @Override
    public void showSongOrders(List<SongOrderInBean> list) {
        dismissProgress();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // Page 1 replaces the rows, so the playing row's position is stopped while still valid.
        if (presenter.getPage() == 1) {
            stopPlayback();
        }
        // loadMoreEnd tells the adapter there are no more pages. Only when page 1 is empty are the
        // rows cleared and, for type 1, the redraw loop stopped.
        if (list.isEmpty()) {
            adapter.loadMoreEnd();
            if (presenter.getPage() == 1) {
                adapter.setNewData(new ArrayList<>());
            }
            if (presenter.getPage() == 1) {
                if (songOrderType == 1) {
                    refreshHandler.stop();
                }
            }
        } else {
            if (presenter.getPage() == 1) {
                if (songOrderType == 1) {
                    // Start posts the first redraw one second later, and handleMessage keeps the
                    // loop going from there.
                    refreshHandler.start();
                }
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            // loadMoreComplete lets the next scroll to the end trigger another load.
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showSaveSuccess() {
        // Reloads from page 1 with a progress indicator, so the changed order shows up.
        showProgress("");
        presenter.setPage(1);
        presenter.loadSongOrders(songOrderType);
    }

    @Override
    public void showSaveError(String errorMessage) {
        // Handled like a success: the progress indicator is shown and the list is reloaded from
        // page 1.
        showProgress("");
        presenter.setPage(1);
        presenter.loadSongOrders(songOrderType);
    }

    @Override
    public void showLoadError(String errorMessage) {
        dismissProgress();
        showToast(errorMessage);
        swipeRefreshLayout.setRefreshing(false);
        // loadMoreFail lets the footer retry the same page.
        adapter.loadMoreFail();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 110 reloads. Other results leave the list as it is.
        if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            showProgress("");
            presenter.setPage(1);
            presenter.loadSongOrders(songOrderType);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters only when this fragment is currently an EventBus subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.unbind();
            audioSensorBinder = null;
        }
        // Focus is abandoned before the player is stopped and released, and the field is nulled so
        // later checks see no player.
        if (mediaPlayer != null) {
            abandonAudioFocus();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Removes the pending redraw, so handleMessage does not touch the adapter after
        // destruction.
        refreshHandler.stop();
        super.onDestroy();
    }

    /**
     * Created in initView with the no-argument Handler constructor, so messages run on the looper
     * of the thread that ran initView.
     */
    private class RefreshHandler extends Handler {

        /**
         * Only one kind of message is used, so stop removes every pending redraw.
         */
        private final int messageWhat = 0;

        public void start() {
            sendEmptyMessageDelayed(messageWhat, 1000);
        }

        public void stop() {
            removeMessages(messageWhat);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == messageWhat) {
                // All rows are redrawn and the next redraw is scheduled. Example: start at t gives
                // redraws at t+1s, t+2s and so on, until stop removes the pending message.
                adapter.notifyDataSetChanged();
                this.sendEmptyMessageDelayed(messageWhat,1000);
            } else {
                super.handleMessage(msg);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops the recording and clears the playing row.
        stopPlayback();
    }

    private void stopPlayback() {
        // Focus is abandoned and the player stopped only while it is playing. A player that is
        // still preparing is left for the next reset.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            abandonAudioFocus();
            mediaPlayer.stop();
        }

        if (playingPosition != -1) {

            // Clears the flag on the previously playing row so its view is redrawn as idle.
            setItemPlaying(playingPosition, false);
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.unbind();
            audioSensorBinder = null;
        }
        playingPosition = -1;
    }

    private void playRecording(String recordingUrl) {
        // The recording URL goes through the cache proxy, and the string it returns is what gets
        // played.
        String cachePath = VideoCacheFactory.getVideoCache().getProxyUrl(recordingUrl);
        Uri uri = Uri.parse(cachePath);
        // First use creates the player. A playing player is stopped, then reset and prepared 500
        // ms later. An idle player is reset and prepared at once.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            prepareAndPlay(uri);
        } else if (mediaPlayer.isPlaying()) {
            abandonAudioFocus();
            mediaPlayer.stop();
            // 停止后延迟再重置并播放
            new Handler().postDelayed(() -> {
                mediaPlayer.reset();
                prepareAndPlay(uri);
            }, 500);
        } else {
            mediaPlayer.reset();
            prepareAndPlay(uri);
        }
        audioSensorBinder = new AudioSensorBinder((AppCompatActivity) activity, mediaPlayer);
        audioSensorBinder.bind();
    }

    private void prepareAndPlay(Uri uri) {
        // This binds a binder that already exists. When called directly from playRecording after
        // stopPlayback, the field is null and nothing is bound here.
        if (audioSensorBinder != null) {
            audioSensorBinder.bind();
        }
        try {
            mediaPlayer.setDataSource(activity, uri);
            mediaPlayer.prepareAsync();
            // Playback starts in the prepared callback: the audio manager is fetched once, focus
            // is requested, and then the player starts.
            mediaPlayer.setOnPreparedListener(mp -> {
                if (audioManager == null) {
                    audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                }
                requestAudioFocus();
                mediaPlayer.start();
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                // Focus is abandoned here because after completion isPlaying returns false, so
                // stopPlayback would skip abandoning it.
                activity.runOnUiThread(() -> {
                    abandonAudioFocus();
                    stopPlayback();

                });
            });
        } catch (Exception e) {
            // A failure to set the source or prepare is logged and clears the playing row.
            e.printStackTrace();
            stopPlayback();
        }
    }

    private void setItemPlaying(int position, boolean isPlaying) {
        // The position must be inside the adapter's data. notifyItemChanged redraws only that one
        // row.
        SongOrderInBean item = adapter.getItem(position);
        item.setPlaying(isPlaying);
        adapter.notifyItemChanged(position); // 触发单个item刷新
    }


    private void requestAudioFocus() {
        // audioManager is set only in the first prepared callback, so before that both the request
        // and the abandon do nothing.
        if (audioManager == null) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(focusRequest);
        } else {
            audioManager.requestAudioFocus(
                    focusChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            );
        }
    }

    private void abandonAudioFocus() {
        if (audioManager == null) return;

        // The abandon must use the same request object or listener that was used to request focus
        // on that API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        } else {
            audioManager.abandonAudioFocus(focusChangeListener);
        }
    }

}
