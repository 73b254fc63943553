/*
 * Centered dialog that shows a blurred preview of a photo, or of a video frame, passed in as a
 * URL, with unlock and join buttons. newInstance stores the URL in the arguments, and
 * onViewCreated reads it to load the preview. Both buttons call the UnlockClick callback, so the
 * host must call setUnlockClick before either can be tapped. onStart sets a fade animation and a
 * fixed width of dimen_280.
 */
package com.norviza.clubprogram.view.my.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;
import app.util.ImageLoader;

import java.util.Objects;

public class UnlockDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    private UnlockClick unlockClick;

    /**
     * Builds the dialog with the media URL under the "url" argument key.
     */
    public static UnlockDialog newInstance(String url) {

        Bundle args = new Bundle();

        UnlockDialog fragment = new UnlockDialog();
        fragment.setArguments(args);
        args.putString("url", url);
        return fragment;
    }

    public void setUnlockClick(UnlockClick unlockClick) {
        this.unlockClick = unlockClick;
    }


    @OnClick({R.id.tv_unlock, R.id.tv_enter_club})
    public void onViewClicked(View view) {
        // Only tv_unlock and tv_enter_club are bound to this method.
        switch (view.getId()) {
            case R.id.tv_unlock:
                unlockClick.onUnLockClickSuccess();
                break;
            case R.id.tv_enter_club:
                unlockClick.onJoinClickSuccess();
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_my_unlock, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        String url = bundle.getString("url");
        // A missing URL leaves the image view empty.
        if (url != null) {
            // A URL containing "mp4" anywhere is treated as a video and previewed from a frame.
            if (url.contains("mp4")) {
                ImageLoader.showVideoToImageBlur(ivPhoto, url);
            } else {
                ImageLoader.showImageBlur(ivPhoto, url);
            }
        }
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Callback the host implements to react to the two buttons.
     */
    public interface UnlockClick {
        void onUnLockClickSuccess();
        void onJoinClickSuccess();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Throws if no dialog is attached at this point.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setWindowAnimations(R.style.AnimFade);
        wl.gravity = Gravity.CENTER;
        wl.width = getResources().getDimensionPixelOffset(R.dimen.dimen_280);
        window.setAttributes(wl);
    }
}
