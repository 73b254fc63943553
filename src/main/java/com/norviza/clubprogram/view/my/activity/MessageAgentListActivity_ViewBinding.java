/*
 * Connects a MessageAgentListActivity to its two lists, close text, help icon and title text by
 * id, and releases them on unbind. The constructor must succeed before the activity touches these
 * fields, and unbind may run only once.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class MessageAgentListActivity_ViewBinding implements Unbinder {
    private MessageAgentListActivity target;

    @UiThread
    public MessageAgentListActivity_ViewBinding(MessageAgentListActivity target, View source) {
        this.target = target;

        // Each of the five lookups throws if its id is absent from source or the view has another
        // class. So the activity never sees a half-filled set of fields.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.rvAccountInfo = Utils.findRequiredViewAsType(source, R.id.rv_account_info, "field 'rvAccountInfo'", RecyclerView.class);
        target.closeTv = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'closeTv'", TextView.class);
        target.helpImg = Utils.findRequiredViewAsType(source, R.id.img_help, "field 'helpImg'", ImageView.class);
        target.titleInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'titleInfoTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageAgentListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a second unbind stops at the check above.
        this.target = null;

        target.rvList = null;
        target.rvAccountInfo = null;
        target.closeTv = null;
        target.helpImg = null;
        target.titleInfoTv = null;
    }
}
