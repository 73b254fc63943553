/*
 * Binds an InviteFriendActivity to its views: the nickname text plus three tappable views that are
 * stored in the activity's fields and also forward taps to its onClick(View). This object keeps
 * its own references to the tappable views so unbind can remove their listeners. unbind clears all
 * fields and listeners and can succeed only once.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {

    private InviteFriendActivity target;

    private View tvShareFriendView;
    private View tvShareFriendZoneView;
    private View tvDownloadPicView;

    public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
        // Searches from the window's decor view, covering the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    public InviteFriendActivity_ViewBinding(InviteFriendActivity target, View source) {
        this.target = target;

        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        View view;
        // Each tappable id is looked up once as a plain View, then castView checks that it is a
        // TextView before storing it; the error text names both the field and the method.
        view = Utils.findRequiredView(source, R.id.tv_share_friend, "field 'tvShareFriend' and method 'onClick'");
        target.tvShareFriend = Utils.castView(view, R.id.tv_share_friend, "field 'tvShareFriend'", TextView.class);
        tvShareFriendView = view;
        // Each listener passes the tapped view on, so onClick can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_friend_zone, "field 'tvShareFriendZone' and method 'onClick'");
        target.tvShareFriendZone = Utils.castView(view, R.id.tv_share_friend_zone, "field 'tvShareFriendZone'", TextView.class);
        tvShareFriendZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_download_pic, "field 'tvDownloadPic' and method 'onClick'");
        target.tvDownloadPic = Utils.castView(view, R.id.tv_download_pic, "field 'tvDownloadPic'", TextView.class);
        tvDownloadPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InviteFriendActivity target = this.target;
        if (target == null) {
            // A second unbind fails here because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvNickName = null;
        target.tvShareFriend = null;
        target.tvShareFriendZone = null;
        target.tvDownloadPic = null;

        // Removing the listeners stops later taps on these views from calling into the cleared
        // activity.
        tvShareFriendView.setOnClickListener(null);
        tvShareFriendView = null;
        tvShareFriendZoneView.setOnClickListener(null);
        tvShareFriendZoneView = null;
        tvDownloadPicView.setOnClickListener(null);
        tvDownloadPicView = null;
    }
}
