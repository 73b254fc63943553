/*
 * Finds every view the singer-record screen needs under the given root and stores each one in a
 * package-visible field of the activity. It also attaches click listeners that all forward to the
 * activity's one onViewClicked(View) handler. All binding happens eagerly in the constructor, so a
 * layout without one of the listed ids fails right away instead of later. Views that carry a
 * listener are also kept in private fields here, because unbind() must reach them to detach the
 * listeners after the activity's own fields are cleared. unbind() may run only once per binding.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.honey.online.R;
import com.norviza.clubprogram.widget.CircularProgressView;
import com.yj.videoshow.widgets.RoundRectImageView;

public class ApplySingerRecordActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind() sets it to null, and a second unbind() call
     * detects that null and throws.
     */
    private ApplySingerRecordActivity target;

    /**
     * Each of these holds a view that got a click listener, so unbind() can detach it. There are
     * eleven, one for each setOnClickListener call in the constructor.
     */
    private View viewCenterIcon;
    private View viewCancelRecord;
    private View viewSendVoice;
    private View viewSample;
    private View viewCover;
    private View viewStartRecord;
    private View viewConfirm;
    private View viewVoice;
    private View viewCloseVoice;
    private View viewDeletePhoto;
    private View viewCloseVoiceBottom;

    /**
     * Must run on the UI thread because it touches views. Each required lookup throws as soon as
     * it fails, so the fields assigned before the failing id stay set and none after it are.
     */
    @UiThread
    public ApplySingerRecordActivity_ViewBinding(final ApplySingerRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up and casts in one step. The quoted description is used
        // only in the exception message when the id is absent or the view has another type.
        target.ivVoice = Utils.findRequiredViewAsType(source, R.id.img_voice, "field 'ivVoice'", ImageView.class);
        target.tvVoiceDuration = Utils.findRequiredViewAsType(source, R.id.tv_voice_duration, "field 'tvVoiceDuration'", TextView.class);
        // A view that needs both a field and a listener is fetched untyped first. The same
        // reference is then cast for the field and kept for the listener, and the local view is
        // reused for each such view below.
        View view = Utils.findRequiredView(source, R.id.iv_center_icon, "field 'ivCenterIcon' and method 'onViewClicked'");
        target.ivCenterIcon = Utils.castView(view, R.id.iv_center_icon, "field 'ivCenterIcon'", ImageView.class);
        viewCenterIcon = view;
        // The debouncing listener ignores clicks on any debounced view until its posted re-enable
        // runs on the main thread, so a fast double tap does not call the handler twice. Every
        // handler passes the clicked view, and the activity tells the buttons apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cancel_record, "field 'ivCancelRecord' and method 'onViewClicked'");
        target.ivCancelRecord = Utils.castView(view, R.id.iv_cancel_record, "field 'ivCancelRecord'", ImageView.class);
        viewCancelRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_send_voice, "field 'ivSendVoice' and method 'onViewClicked'");
        target.ivSendVoice = Utils.castView(view, R.id.iv_send_voice, "field 'ivSendVoice'", ImageView.class);
        viewSendVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The progress view and the text input get no listener, so they need no private field
        // here, and unbind() only nulls them on the activity.
        target.progressBarPlay = Utils.findRequiredViewAsType(source, R.id.progress_bar_play, "field 'progressBarPlay'", CircularProgressView.class);
        target.contentEd = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'contentEd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.view_start_record, "field 'startRecordView' and method 'onViewClicked'");
        target.startRecordView = Utils.castView(view, R.id.view_start_record, "field 'startRecordView'", LinearLayout.class);
        viewStartRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sample, "field 'sampleTv' and method 'onViewClicked'");
        target.sampleTv = Utils.castView(view, R.id.tv_sample, "field 'sampleTv'", TextView.class);
        viewSample = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_cover, "field 'coverImg' and method 'onViewClicked'");
        target.coverImg = Utils.castView(view, R.id.img_cover, "field 'coverImg'", ImageView.class);
        viewCover = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'confirmTv' and method 'onViewClicked'");
        target.confirmTv = Utils.castView(view, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These photo and record containers are display-only here, so they are bound straight to
        // their types without listeners.
        target.imgRealPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'imgRealPhoto'", RoundRectImageView.class);
        target.viewRealPhoto = Utils.findRequiredViewAsType(source, R.id.layout_photo, "field 'viewRealPhoto'", FrameLayout.class);
        target.recordLayout = Utils.findRequiredViewAsType(source, R.id.view_record, "field 'recordLayout'", FrameLayout.class);
        // The voice layout is clickable as a whole. Its listener is kept in viewVoice, separate
        // from the close icon inside the voice item, which gets its own listener next.
        view = Utils.findRequiredView(source, R.id.layout_voice, "field 'realVoiceLayout' and method 'onViewClicked'");
        target.realVoiceLayout = Utils.castView(view, R.id.layout_voice, "field 'realVoiceLayout'", FrameLayout.class);
        viewVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close_voice, "field 'imgCloseVoiceItem' and method 'onViewClicked'");
        target.imgCloseVoiceItem = Utils.castView(view, R.id.iv_close_voice, "field 'imgCloseVoiceItem'", ImageView.class);
        viewCloseVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The playback animation, control icon and duration text get no listener. The activity
        // drives them through its fields only.
        target.voicePlayAnim = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'voicePlayAnim'", LottieAnimationView.class);
        target.imgVoiceControl = Utils.findRequiredViewAsType(source, R.id.iv_voice_control, "field 'imgVoiceControl'", ImageView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        // This view has a click handler but no field on the activity, so viewDeletePhoto is the
        // only reference to it, kept for unbind().
        view = Utils.findRequiredView(source, R.id.delete_photo, "method 'onViewClicked'");
        viewDeletePhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like delete_photo, this close button exists only as a listener target. It shares
        // onViewClicked with iv_close_voice, so the handler must tell the two apart by id.
        view = Utils.findRequiredView(source, R.id.iv_close_voice_bottom, "method 'onViewClicked'");
        viewCloseVoiceBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses that override unbind() must call this version.
     */
    @CallSuper
    @Override
    public void unbind() {
        // The field is copied to a local and nulled before anything else, so a second unbind()
        // sees null and throws instead of clearing the fields again.
        ApplySingerRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, any activity code that reads these fields gets null, so unbind() must come
        // after the last use of the views.
        target.ivVoice = null;
        target.tvVoiceDuration = null;
        target.ivCenterIcon = null;
        target.ivCancelRecord = null;
        target.ivSendVoice = null;
        target.progressBarPlay = null;
        target.contentEd = null;
        target.startRecordView = null;
        target.sampleTv = null;
        target.coverImg = null;
        target.confirmTv = null;
        target.imgRealPhoto = null;
        target.viewRealPhoto = null;
        target.recordLayout = null;
        target.realVoiceLayout = null;
        target.imgCloseVoiceItem = null;
        target.voicePlayAnim = null;
        target.imgVoiceControl = null;
        target.tvDuration = null;

        // Each anonymous listener captures the activity, so it is removed from its view before the
        // reference is dropped. These fields are set by a completed constructor, so every one is
        // non-null here.
        viewCenterIcon.setOnClickListener(null);
        viewCenterIcon = null;
        viewCancelRecord.setOnClickListener(null);
        viewCancelRecord = null;
        viewSendVoice.setOnClickListener(null);
        viewSendVoice = null;
        viewStartRecord.setOnClickListener(null);
        viewStartRecord = null;
        viewSample.setOnClickListener(null);
        viewSample = null;
        viewCover.setOnClickListener(null);
        viewCover = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewVoice.setOnClickListener(null);
        viewVoice = null;
        viewCloseVoice.setOnClickListener(null);
        viewCloseVoice = null;
        viewDeletePhoto.setOnClickListener(null);
        viewDeletePhoto = null;
        viewCloseVoiceBottom.setOnClickListener(null);
        viewCloseVoiceBottom = null;
    }
}
