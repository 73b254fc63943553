/*
 * Connects FaceCardActivity's annotated fields and click handlers to the inflated layout. The
 * constructor looks up each view and assigns it to the activity. Five views also get debounced
 * click listeners that forward to one of the two onViewClicked overloads. unbind nulls the fields
 * and removes those listeners, and refuses a second call.
 */
package com.norviza.clubprogram.view.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;
import com.yj.videoshow.widgets.RoundRectImageView;
import com.norviza.clubprogram.widget.SwitchButton;

public class FaceCardActivity_ViewBinding implements Unbinder {
    private FaceCardActivity target;
    /**
     * Clickable views are held here so unbind can remove their listeners. The back button and
     * click area have no activity field of their own.
     */
    private View userFaceView;
    private View confirmView;
    private View videoPlayView;
    private View backView;
    private View viewClickView;

    @UiThread
    public FaceCardActivity_ViewBinding(FaceCardActivity target, View source) {
        this.target = target;
        // A required lookup: a layout missing this id fails at bind time with the description text
        // rather than later with a null field.
        View view = Utils.findRequiredView(source, R.id.im_user_face,
                "field 'imUserFace' and method 'onViewClicked'");
        target.imUserFace = Utils.castView(view, R.id.im_user_face, "field 'imUserFace'", RoundRectImageView.class);
        this.userFaceView = view;
        // The debouncing listener drops a click that arrives while a previous click is still being
        // dispatched, so rapid taps do not open the picker or player twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFaceCardDesc = Utils.findRequiredViewAsType(source, R.id.tv_face_card_desc, "field 'tvFaceCardDesc'", TextView.class);
        target.tvFaceCardErrormsg = Utils.findRequiredViewAsType(source, R.id.tv_face_card_errormsg, "field 'tvFaceCardErrormsg'", TextView.class);
        target.layoutFaceCardErrormsg = Utils.findRequiredViewAsType(source, R.id.layout_face_card_errormsg, "field 'layoutFaceCardErrormsg'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm,
                "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        this.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_video_play,
                "field 'imVideoPlay' and method 'onViewClicked'");
        target.imVideoPlay = Utils.castView(view, R.id.im_video_play, "field 'imVideoPlay'", ImageView.class);
        this.videoPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.switchHideCard = Utils.findRequiredViewAsType(source, R.id.switch_hide_card, "field 'switchHideCard'", SwitchButton.class);
        // The back button is only listened to, not assigned to any activity field.
        view = Utils.findRequiredView(source, R.id.rl_btn_back, "method 'onViewClicked'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_click, "method 'onViewClicked'");
        this.viewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This area calls the no-argument overload, which opens the show/hide confirmation
                // dialog instead of the id switch.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FaceCardActivity target = this.target;
        // A null target means unbind already ran. A second call fails here instead of clearing the
        // fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imUserFace = null;
        target.tvFaceCardDesc = null;
        target.tvFaceCardErrormsg = null;
        target.layoutFaceCardErrormsg = null;
        target.tvConfirm = null;
        target.imVideoPlay = null;
        target.switchHideCard = null;
        // Listeners are removed before the references are dropped so the views stop calling into
        // the unbound activity.
        this.userFaceView.setOnClickListener(null);
        this.userFaceView = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
        this.videoPlayView.setOnClickListener(null);
        this.videoPlayView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.viewClickView.setOnClickListener(null);
        this.viewClickView = null;
    }
}
