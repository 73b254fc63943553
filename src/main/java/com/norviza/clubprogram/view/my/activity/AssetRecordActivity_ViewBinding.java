/*
 * Binds the two tab layouts and the ViewPager2 of the account screen into the activity's fields.
 * It adds no listeners, because the activity registers its own in initViews. unbind() nulls those
 * fields and throws if the bindings were already cleared.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class AssetRecordActivity_ViewBinding implements Unbinder {
    private AssetRecordActivity target;

    @UiThread
    public AssetRecordActivity_ViewBinding(AssetRecordActivity target, View source) {
        this.target = target;
        // Each lookup throws at once if its id is missing or the view has another type, so a
        // mismatched layout fails at construction.
        target.llUnAuth = Utils.findRequiredViewAsType(source, R.id.ll_un_auth, "field 'llUnAuth'", LinearLayout.class);
        target.llAuth = Utils.findRequiredViewAsType(source, R.id.ll_auth, "field 'llAuth'", LinearLayout.class);
        target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager2.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AssetRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields so that a second unbind() call fails the null check above.
        this.target = null;
        target.llUnAuth = null;
        target.llAuth = null;
        target.vPager = null;

    }
}
