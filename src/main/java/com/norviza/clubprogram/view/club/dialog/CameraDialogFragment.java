/*
 * Lets the user pick one of four ways to send a picture or video, then hands the choice to a
 * listener. newInstance stores a user id in the arguments. onViewCreated binds the four action
 * rows and the cancel button to onClick, which closes the dialog and maps the clicked id to one
 * listener method.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

/**
 * 聊天里发图片或视频：相册选取或实拍
 */
public class CameraDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public interface CameraActionListener {
        void onNormalPic();

        void onLivePic();

        void onNormalVideo();

        void onLiveVideo();
    }

    private CameraActionListener listener;

    public static CameraDialogFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        CameraDialogFragment fragment = new CameraDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(CameraActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_camera_choose;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_camera_normal_pic).setOnClickListener(this);
        view.findViewById(R.id.tv_camera_live_pic).setOnClickListener(this);
        view.findViewById(R.id.tv_camera_normal_video).setOnClickListener(this);
        view.findViewById(R.id.tv_camera_live_video).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing comes before the listener check, so every tap closes the dialog, even when no
        // listener is set.
        dismiss();
        if (listener == null) {
            return;
        }
        // Cancel matches none of the branches, so it only closes the dialog; each of the other
        // four rows calls exactly one callback.
        int id = v.getId();
        if (id == R.id.tv_camera_normal_pic) {
            listener.onNormalPic();
        } else if (id == R.id.tv_camera_live_pic) {
            listener.onLivePic();
        } else if (id == R.id.tv_camera_normal_video) {
            listener.onNormalVideo();
        } else if (id == R.id.tv_camera_live_video) {
            listener.onLiveVideo();
        }
    }
}
