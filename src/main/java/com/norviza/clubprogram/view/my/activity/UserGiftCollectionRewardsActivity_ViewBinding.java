/*
 * Binds the back button and the reward list of UserGiftCollectionRewardsActivity. Both views are
 * required, and unbind clears them once, throwing if it is called again.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

/**
 * 用户礼物集齐奖励
 */
public class UserGiftCollectionRewardsActivity_ViewBinding implements Unbinder {
    private UserGiftCollectionRewardsActivity target;

    @UiThread
    public UserGiftCollectionRewardsActivity_ViewBinding(UserGiftCollectionRewardsActivity activity, View source) {
        this.target = activity;

        // The activity itself sets the back button's click handling, not this binding.
        activity.backTv = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'backTv'", TextView.class);
        activity.contentRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_content, "field 'contentRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper public void unbind() {
        UserGiftCollectionRewardsActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            activity.backTv = null;
            activity.contentRecyclerView = null;
        }
    }
}
