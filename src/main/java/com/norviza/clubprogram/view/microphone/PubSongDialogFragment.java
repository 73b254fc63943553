/*
 * Lets the user request a song from another user. The dialog shows a cover image and a diamond
 * price passed in through newInstance, takes a song name, and sends it through
 * MoneyPresenter.submitSong. The presenter answers on the MoneyView callbacks: showDiamondBalance
 * counts as success and closes the dialog, while showError keeps it open. Both callbacks report to
 * the optional PubSongListener. The arguments have to come from newInstance, because onViewCreated
 * reads them without a null check.
 */
package com.norviza.clubprogram.view.microphone;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.yj.videoshow.widgets.RoundRectImageView;

import java.util.Objects;

import app.presenter2.MoneyPresenter;
import app.presenter2.MoneyView;

import app.util.ImageLoader;
import app.util.TextLengthUtils;

public class PubSongDialogFragment extends BaseMvpDialogFragment<MoneyPresenter> implements MoneyView {
    @BindView(R.id.iv_close)
    ImageView closeImg;
    @BindView(R.id.et_song_name)
    EditText songNameEd;
    @BindView(R.id.img_cover)
    RoundRectImageView coverImg;
    @BindView(R.id.tv_diamond_number)
    TextView priceTv;
    @BindView(R.id.tv_confirm)
    TextView confirmTv;
    /**
     * These three are read from the arguments in onViewCreated; targetUserId goes to submitSong,
     * while songListUrl and price are only displayed.
     */
    private long targetUserId;
    private String songListUrl;
    private int price;
    /**
     * The limit handed to TextLengthUtils.LengthLimitFilter for the song name field.
     */
    private int maxLength = 40;
    private PubSongListener listener;

    /**
     * The values go into the arguments bundle rather than into fields, so they are restored when
     * the system recreates the fragment.
     */
    public static PubSongDialogFragment newInstance(long targetUserId, String songListUrl, int price) {
        PubSongDialogFragment fragment = new PubSongDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("targetUserId", targetUserId);
        bundle.putString("songListUrl", songListUrl);
        bundle.putInt("price", price);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(PubSongListener listener) {
        this.listener = listener;
    }

    /**
     * Any balance reply counts as a successful request: it shows a toast, notifies the listener,
     * then dismisses; the balance string itself is unused.
     */
    @Override
    public void showDiamondBalance(String diamond) {
        showToast("点唱成功");
        if (listener != null) {
            listener.onSuccess();
        }
        dismiss();
    }

    /**
     * The dialog stays open after an error, so the user can edit the name and confirm again.
     */
    @Override
    public void showError(String error) {
        showToast(error);
        if (listener != null) {
            listener.onFailed();
        }
    }

    @Override
    protected MoneyPresenter createPresenter() {
        return new MoneyPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_pub_song, null);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        // Adjust-resize makes the window resize when the soft keyboard opens, instead of letting
        // the keyboard cover it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Only the width changes, to the full display width; the height keeps whatever the window
        // attributes already held.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                String songName = songNameEd.getText().toString();
                // A name that TextLengthUtils.isBlankText judges blank stops here with a prompt,
                // and no request is sent.
                if (TextLengthUtils.isBlankText(songName)) {
                    showToast("请输入歌名");
                    return;
                }
                // The text is read from the field again and sent unchanged, without trimming.
                presenter.submitSong(targetUserId, songNameEd.getText().toString());
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        targetUserId = getArguments().getLong("targetUserId");
        songListUrl = getArguments().getString("songListUrl");
        price = getArguments().getInt("price");
        ImageLoader.loadDefault(coverImg, songListUrl);
        priceTv.setText(String.valueOf(price));
        // setFilters replaces any filters the layout set on the field with the length filter
        // alone.
        InputFilter[] filters = {new TextLengthUtils.LengthLimitFilter(maxLength)};
        songNameEd.setFilters(filters);
    }

    /**
     * Callbacks for the host: onSuccess fires just before dismissal, and onFailed fires on each
     * error while the dialog stays open.
     */
    public interface PubSongListener {
        void onSuccess();

        void onFailed();
    }
}
