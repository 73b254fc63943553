/*
 * Connects the avatar screen's views to its fields and click handler when the layout is bound, and
 * undoes that on unbind. The constructor looks up each required view and casts it into the
 * activity's field. Taps on the change-avatar and back views go through debounced listeners to
 * onClick, and those two views are kept so unbind can detach their listeners after nulling the
 * activity fields.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

public class EditAvatarActivity_ViewBinding implements Unbinder {
    private EditAvatarActivity target;

    private View viewChangeAvatar;

    private View viewBack;

    @UiThread
    public EditAvatarActivity_ViewBinding(final EditAvatarActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_change_avatar, "field 'tvChangeAvatar' and method 'onClick'");
        target.tvChangeAvatar = Utils.castView(view, R.id.tv_change_avatar, "field 'tvChangeAvatar'", TextView.class);
        viewChangeAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onClick'");
        target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The avatar image has no click handler, so no reference to it is kept for unbind.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditAvatarActivity target = this.target;
        // A second unbind throws because target is already null, so bindings can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvChangeAvatar = null;
        target.imageBack = null;
        target.ivAvatar = null;

        viewChangeAvatar.setOnClickListener(null);
        viewChangeAvatar = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
