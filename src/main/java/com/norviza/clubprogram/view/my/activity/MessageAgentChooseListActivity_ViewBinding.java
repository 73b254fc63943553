/*
 * Connects a MessageAgentChooseListActivity to its list, title text and confirm button by id, and
 * releases them on unbind. unbind may run only once per binding.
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

public class MessageAgentChooseListActivity_ViewBinding implements Unbinder {
    private MessageAgentChooseListActivity target;

    @UiThread
    public MessageAgentChooseListActivity_ViewBinding(MessageAgentChooseListActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class throws right here. All three fields are
        // therefore non-null once the constructor returns.
        target.rvAccountInfo = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvAccountInfo'", RecyclerView.class);
        target.titleInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'titleInfoTv'", TextView.class);
        target.confirmTv = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageAgentChooseListActivity target = this.target;
        // A null target means unbind has already run, so a repeated call throws instead of
        // silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAccountInfo = null;
        target.titleInfoTv = null;
        target.confirmTv = null;
    }
}
