/*
 * Connects a MessageAgentDetailActivity to its confirm button by id, and clears that field and the
 * held activity on unbind. unbind may run only once per binding.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class MessageAgentDetailActivity_ViewBinding implements Unbinder {
    private MessageAgentDetailActivity target;

    @UiThread
    public MessageAgentDetailActivity_ViewBinding(MessageAgentDetailActivity target, View source) {
        this.target = target;

        // Throws at construction if tv_confirm is missing or is not a TextView.
        target.confirmTv = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageAgentDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.confirmTv = null;
    }
}
