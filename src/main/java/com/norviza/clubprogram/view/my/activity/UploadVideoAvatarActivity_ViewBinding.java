/*
 * Connects the annotated fields of UploadVideoAvatarActivity to the views of its layout and routes
 * clicks on three of them to onViewClicked. The constructor must run after the activity's views
 * exist, since every lookup is required and fails when an id is missing. unbind then releases the
 * views and listeners, and may run only once.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;
import com.yj.videoshow.widgets.RoundRectImageView;

/**
 * 上传视频形象
 */
public class UploadVideoAvatarActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already released.
     */
    private UploadVideoAvatarActivity target;

    /**
     * The three clickable views are kept so that unbind can remove their listeners.
     */
    private View confirmView;
    private View addVideoView;
    private View deleteVideoView;

    @UiThread
    public UploadVideoAvatarActivity_ViewBinding(UploadVideoAvatarActivity activity, View source) {
        this.target = activity;

        View view;
        // The description names both the field and the method, so a missing or wrongly typed view
        // is reported by what needed it.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'confirmTv' and method 'onViewClicked'");
        activity.confirmTv = Utils.castView(view, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
        confirmView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not submit or
        // open the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener()  {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_add_video, "field 'addVideoLayout' and method 'onViewClicked'");
        activity.addVideoLayout = Utils.castView(view, R.id.layout_add_video, "field 'addVideoLayout'", FrameLayout.class);
        addVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener()  {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_video, "field 'deleteImageView' and method 'onViewClicked'");
        activity.deleteImageView = Utils.castView(view, R.id.delete_video, "field 'deleteImageView'", ImageView.class);
        deleteVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener()  {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        // The cover and the play icon only get fields, with no click handling.
        activity.videoCover = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'videoCover'", RoundRectImageView.class);
        activity.playImg = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'playImg'", ImageView.class);
    }

    @Override
    @CallSuper public void unbind() {
        UploadVideoAvatarActivity activity = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            activity.confirmTv = null;
            activity.addVideoLayout = null;
            activity.deleteImageView = null;
            activity.videoCover = null;
            activity.playImg = null;

            // Detaching the listeners drops their references to the activity.
            confirmView.setOnClickListener(null);
            this.confirmView = null;
            addVideoView.setOnClickListener(null);
            this.addVideoView = null;
            deleteVideoView.setOnClickListener(null);
            this.deleteVideoView = null;
        }
    }
}
