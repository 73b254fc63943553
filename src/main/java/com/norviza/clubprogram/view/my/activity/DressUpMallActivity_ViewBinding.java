/*
 * Wires DressUpMallActivity's views by id. For each of the three tabs, the constructor finds the
 * view, casts it into the target's TextView field and keeps it in a private field. It also
 * attaches a DebouncingOnClickListener that forwards to onTabClick. The underline views are bound
 * as plain Views, and the right text and the ViewPager2 are bound by type, all without listeners.
 * unbind nulls every target field and then detaches the tab click listeners, using the private
 * copies, because the target's fields have already been cleared by that point.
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

public class DressUpMallActivity_ViewBinding implements Unbinder {
    private DressUpMallActivity target;

    /**
     * The tab views are kept here so unbind can still reach them after nulling the target's
     * fields.
     */
    private View avatarView;
    private View commodityView;
    private View chatBubbleView;

    @UiThread
    public DressUpMallActivity_ViewBinding(DressUpMallActivity target, View source) {
        this.target = target;

        // The description names both the field and the method, so a missing-view error reports
        // both uses.
        View view = Utils.findRequiredView(source, R.id.tv_avatar, "field 'tvAvatar' and method 'onTabClick'");
        target.tvAvatar = Utils.castView(view, R.id.tv_avatar, "field 'tvAvatar'", TextView.class);
        avatarView = view;
        // Butter Knife's debouncing listener drops rapid repeated clicks before they reach
        // onTabClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Calls through the constructor's target parameter, not the field, so unbind
                // nulling the field does not affect this call; detaching the listener is what
                // stops it.
                target.onTabClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_commodity, "field 'tvCommodity' and method 'onTabClick'");
        target.tvCommodity = Utils.castView(view, R.id.tv_commodity, "field 'tvCommodity'", TextView.class);
        commodityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTabClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_chat_bubble, "field 'tvChatBubble' and method 'onTabClick'");
        target.tvChatBubble = Utils.castView(view, R.id.tv_chat_bubble, "field 'tvChatBubble'", TextView.class);
        chatBubbleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTabClick(view);
            }
        });

        // The underlines need no cast because the activity declares them as View.
        target.ivTabUnderlineAvatar = Utils.findRequiredView(source, R.id.iv_tab_underline_avatar, "field 'ivTabUnderlineAvatar'");
        target.ivTabUnderlineCommodity = Utils.findRequiredView(source, R.id.iv_tab_underline_commodity, "field 'ivTabUnderlineCommodity'");
        target.ivTabUnderlineChatBubble = Utils.findRequiredView(source, R.id.iv_tab_underline_chat_bubble, "field 'ivTabUnderlineChatBubble'");
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DressUpMallActivity target = this.target;
        // A second unbind throws here, before the view fields are touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAvatar = null;
        target.tvCommodity = null;
        target.tvChatBubble = null;
        target.ivTabUnderlineAvatar = null;
        target.ivTabUnderlineCommodity = null;
        target.ivTabUnderlineChatBubble = null;
        target.tvRight = null;
        target.vPager = null;

        // Removing the listeners drops their references to the activity.
        avatarView.setOnClickListener(null);
        avatarView = null;
        commodityView.setOnClickListener(null);
        commodityView = null;
        chatBubbleView.setOnClickListener(null);
        chatBubbleView = null;
    }
}
