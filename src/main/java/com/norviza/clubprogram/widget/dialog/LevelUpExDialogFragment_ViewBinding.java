/*
 * Looks up the six views of LevelUpExDialogFragment by id and stores them in its fields when
 * constructed. ButterKnife's findRequiredViewAsType throws if a view is missing or has the wrong
 * type, with the field name in the message. unbind clears those fields and drops its reference to
 * the fragment.
 */
package com.norviza.clubprogram.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class LevelUpExDialogFragment_ViewBinding implements Unbinder {
    private LevelUpExDialogFragment target;

    @UiThread
    public LevelUpExDialogFragment_ViewBinding(LevelUpExDialogFragment target, View source) {
        this.target = target;

        target.actionTv = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'actionTv'", TextView.class);
        target.timeContentTv = Utils.findRequiredViewAsType(source, R.id.tv_time_content, "field 'timeContentTv'", TextView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'contentView'", FrameLayout.class);
        target.levelTwoTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_level_two_title, "field 'levelTwoTitleTv'", TextView.class);
        target.levelTwoDetailOneTv = Utils.findRequiredViewAsType(source, R.id.tv_level_two_detail_one, "field 'levelTwoDetailOneTv'", TextView.class);
        target.levelTwoDetailTwoTv = Utils.findRequiredViewAsType(source, R.id.tv_level_two_detail_two, "field 'levelTwoDetailTwoTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LevelUpExDialogFragment target = this.target;
        // The cleared target marks that unbind already ran, so a second call throws instead of
        // nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point any access to these fields in the fragment finds null.
        target.actionTv = null;
        target.timeContentTv = null;
        target.contentView = null;
        target.levelTwoTitleTv = null;
        target.levelTwoDetailOneTv = null;
        target.levelTwoDetailTwoTv = null;
    }
}
