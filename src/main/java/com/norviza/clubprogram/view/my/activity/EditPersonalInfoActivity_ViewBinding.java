/*
 * Binds EditPersonalInfoActivity's views when its layout is attached and releases them on unbind.
 * Six views are cast into the activity's fields. Three clickable views, the voice detail row, the
 * nickname row and the avatar row, get debounced listeners that call the activity's onClick, which
 * branches on the view id. Those three views are held here only so unbind can clear their
 * listeners; unbind nulls the stored target and the activity fields, so a later call fails at
 * once.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

public class EditPersonalInfoActivity_ViewBinding implements Unbinder {

    private EditPersonalInfoActivity target;
    private View viewNickName;
    private View viewVoiceDetail;
    private View viewUserAvatar;

    @UiThread
    public EditPersonalInfoActivity_ViewBinding(final EditPersonalInfoActivity target, View source) {
        this.target = target;

        View view;
        target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.tvUserLocation = Utils.findRequiredViewAsType(source, R.id.tv_user_location, "field 'tvUserLocation'", TextView.class);
        // The voice detail row is both a field and a click source, so it is found once, cast into
        // the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.ll_voice_detail, "field 'llVoiceDetail' and method 'onClick'");
        target.llVoiceDetail = Utils.castView(view, R.id.ll_voice_detail, "field 'llVoiceDetail'", LinearLayout.class);
        viewVoiceDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvNickNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_nick_name_title, "field 'tvNickNameTitle'", TextView.class);
        target.recycleViewTab = Utils.findRequiredViewAsType(source, R.id.recycle_tab, "field 'recycleViewTab'", RecyclerView.class);

        // The nickname and avatar rows have no field in the activity; they are looked up only to
        // attach onClick, and if either row is missing from the layout, binding fails at this
        // lookup.
        view = Utils.findRequiredView(source, R.id.ll_nick_name, "method 'onClick'");
        viewNickName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_avatar, "method 'onClick'");
        viewUserAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditPersonalInfoActivity target = this.target;
        // Clearing target first means a repeated unbind throws instead of touching references that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserAvatar = null;
        target.tvNickName = null;
        target.tvUserLocation = null;
        target.llVoiceDetail = null;
        target.tvNickNameTitle = null;
        target.recycleViewTab = null;

        viewVoiceDetail.setOnClickListener(null);
        viewVoiceDetail = null;

        viewNickName.setOnClickListener(null);
        viewNickName = null;
        viewUserAvatar.setOnClickListener(null);
        viewUserAvatar = null;
    }
}
