/*
 * Binds ContactFragment's six view fields from the inflated layout through ButterKnife and clears
 * them again on unbind. Each lookup by id also checks the view's type, and
 * Utils.findRequiredViewAsType throws when a required view is missing, naming the field in its
 * message.
 */
package com.norviza.clubprogram.contact.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class ContactFragment_ViewBinding implements Unbinder {
    private ContactFragment fragment;

    @UiThread
    public ContactFragment_ViewBinding(ContactFragment target, View source) {
        this.fragment = target;

        target.contactRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_contact, "field 'contactRecycleView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.closeFriendTv = Utils.findRequiredViewAsType(source, R.id.tv_close_friend, "field 'closeFriendTv'", TextView.class);
        target.normalFriendTv = Utils.findRequiredViewAsType(source, R.id.tv_normal_friend, "field 'normalFriendTv'", TextView.class);
        target.pubFriendTv = Utils.findRequiredViewAsType(source, R.id.tv_pub_friend, "field 'pubFriendTv'", TextView.class);
        target.recycleViewTab = Utils.findRequiredViewAsType(source, R.id.recycle_tab, "field 'recycleViewTab'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactFragment target = fragment;
        // unbind may run only once; a second call throws because fragment was cleared on the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        fragment = null;

        // Nulling the fields drops the fragment's references to views of the discarded layout.
        target.contactRecycleView = null;
        target.swipeLayout = null;
        target.closeFriendTv = null;
        target.normalFriendTv = null;
        target.pubFriendTv = null;
        target.recycleViewTab = null;
    }
}
