/*
 * Binds the VipLevelActivity view fields marked with BindView. The constructor looks up each id in
 * the source view and assigns it, and unbind clears every field again. findRequiredViewAsType
 * fails with an exception naming the field when a view is missing or has the wrong type.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class VipLevelActivity_ViewBinding implements Unbinder {
    /**
     * Held only between binding and unbind; null marks the bindings as cleared.
     */
    private VipLevelActivity target;

    /**
     * Runs on the UI thread after the layout has been inflated. Every id must exist in source, or
     * binding stops at the first failure.
     */
    @UiThread
    public VipLevelActivity_ViewBinding(VipLevelActivity target, View source) {
        this.target = target;

        target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", TextView.class);
        target.layoutUserVip = Utils.findRequiredViewAsType(source, R.id.layout_user_vip, "field 'layoutUserVip'", FrameLayout.class);
        target.tvNextLevelRemain = Utils.findRequiredViewAsType(source, R.id.tv_next_level_remain, "field 'tvNextLevelRemain'", TextView.class);
        target.progressBarCrowdFund = Utils.findRequiredViewAsType(source, R.id.progress_bar_crowd_fund, "field 'progressBarCrowdFund'", ProgressBar.class);
        target.llVipLevel = Utils.findRequiredViewAsType(source, R.id.ll_vip_level, "field 'llVipLevel'", LinearLayout.class);
        target.llFriendLimit = Utils.findRequiredViewAsType(source, R.id.ll_friend_limit, "field 'llFriendLimit'", LinearLayout.class);
        target.llUnLockPrivilege = Utils.findRequiredViewAsType(source, R.id.ll_un_lock_privilege, "field 'llUnLockPrivilege'", LinearLayout.class);
        target.llLockedPrivilege = Utils.findRequiredViewAsType(source, R.id.ll_lock_privilege, "field 'llLockedPrivilege'", LinearLayout.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.layoutManPower = Utils.findRequiredViewAsType(source, R.id.layout_man_power, "field 'layoutManPower'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipLevelActivity target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the activity can be collected once
        // unbinding finishes.
        this.target = null;

        target.tvVipLevel = null;
        target.layoutUserVip = null;
        target.tvNextLevelRemain = null;
        target.progressBarCrowdFund = null;
        target.llVipLevel = null;
        target.llFriendLimit = null;
        target.llUnLockPrivilege = null;
        target.llLockedPrivilege = null;
        target.tvNickName = null;
        target.layoutManPower = null;
    }
}
