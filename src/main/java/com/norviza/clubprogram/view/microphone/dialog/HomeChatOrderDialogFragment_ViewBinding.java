/*
 * Looks up the five image views of HomeChatOrderDialogFragment's layout and assigns them to the
 * fragment's fields, and unbind nulls them again. No listeners are installed here. The fragment's
 * onViewCreated reads these fields, so the binding must already exist by then.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class HomeChatOrderDialogFragment_ViewBinding implements Unbinder {
    private HomeChatOrderDialogFragment target;

    /**
     * Throws IllegalStateException naming the field if an id is missing from the layout or its
     * view is not an ImageView.
     */
    @UiThread
    public HomeChatOrderDialogFragment_ViewBinding(HomeChatOrderDialogFragment target, View source) {
        this.target = target;

        target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img2'", ImageView.class);
        target.img3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img3'", ImageView.class);
        target.img4 = Utils.findRequiredViewAsType(source, R.id.img_4, "field 'img4'", ImageView.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    }

    /**
     * The target reference is dropped before the fields are cleared, so a second call throws at
     * once.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeChatOrderDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;
        target.imgClose = null;
    }
}
