/*
 * Connects the dress-up screen's two tab labels, their underlines and the pager to the activity,
 * and routes clicks on both labels to onTabClick. Each clickable view is also kept in a field of
 * its own, so unbind can detach its listener after the activity's fields are cleared. Unbinding is
 * allowed only once.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

public class MyDressUpActivity_ViewBinding implements Unbinder {
    private MyDressUpActivity target;

    private View avatarView;
    private View chatBubbleView;

    @UiThread
    public MyDressUpActivity_ViewBinding(final MyDressUpActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler. The message text is what the
        // error reports if the id is missing or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.tv_avatar, "field 'tvAvatar' and method 'onTabClick'");
        target.tvAvatar = Utils.castView(view, R.id.tv_avatar, "field 'tvAvatar'", TextView.class);
        avatarView = view;
        // The debouncing listener drops a repeat tap that arrives before the previous one has been
        // handled, so a fast double tap reaches onTabClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTabClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chat_bubble, "field 'tvChatBubble' and method 'onTabClick'");
        target.tvChatBubble = Utils.castView(view, R.id.tv_chat_bubble, "field 'tvChatBubble'", TextView.class);
        chatBubbleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTabClick(clicked);
            }
        });
        target.ivTabUnderlineAvatar = Utils.findRequiredView(source, R.id.iv_tab_underline_avatar, "field 'ivTabUnderlineAvatar'");
        target.ivTabUnderlineChatBubble = Utils.findRequiredView(source, R.id.iv_tab_underline_chat_bubble, "field 'ivTabUnderlineChatBubble'");
        target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDressUpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAvatar = null;
        target.tvChatBubble = null;
        target.ivTabUnderlineAvatar = null;
        target.ivTabUnderlineChatBubble = null;
        target.vPager = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // capture the activity.
        avatarView.setOnClickListener(null);
        avatarView = null;
        chatBubbleView.setOnClickListener(null);
        chatBubbleView = null;
    }
}
