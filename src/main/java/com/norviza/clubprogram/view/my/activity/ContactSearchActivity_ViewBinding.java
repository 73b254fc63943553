/*
 * Binds ContactSearchActivity's five views, which are the back text, the result list, the confirm
 * text, the keyword field and the clear icon. The constructor looks each one up by id in the
 * source view. findRequiredViewAsType throws if an id is missing or the view has the wrong type.
 * No listeners are attached here, because the activity sets its own in initView. unbind drops the
 * stored target and nulls all five fields.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class ContactSearchActivity_ViewBinding implements Unbinder {
    private ContactSearchActivity target;

    @UiThread
    public ContactSearchActivity_ViewBinding(ContactSearchActivity target, View source) {
        this.target = target;

        target.backTv = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'backTv'", TextView.class);
        target.contactList = Utils.findRequiredViewAsType(source, R.id.rv_invite_record_list, "field 'contactList'", RecyclerView.class);
        target.confirmTv = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
        target.keywordEd = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'keywordEd'", EditText.class);
        target.clearImg = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'clearImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactSearchActivity target = this.target;
        // Clearing target first makes any repeated unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backTv = null;
        target.contactList = null;
        target.confirmTv = null;
        target.keywordEd = null;
        target.clearImg = null;
    }
}
