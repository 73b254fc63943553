/*
 * Binds the view fields of an IncomeRankActivity to views found under a source view and wires the
 * back button to the activity's onViewClicked, then undoes all of it in unbind. The constructor
 * runs on the UI thread and looks each view up in turn, and a missing or wrongly typed view throws
 * there. After unbind clears target, a second call fails, so each binding can be unbound once
 * only.
 */
package com.norviza.clubprogram.view.community.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.honey.online.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.widget.NoScrollViewPager;

public class IncomeRankActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and set to null there, which marks the bindings as cleared.
   */
  private IncomeRankActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the back button.
   */
  private View viewIvBack;

  @UiThread
  public IncomeRankActivity_ViewBinding(final IncomeRankActivity target, View source) {
    this.target = target;

    View view;
    // Butterknife's findRequiredViewAsType throws if the id is absent or the view is not of the
    // given class. A failure stops the constructor and leaves the later fields unset.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.honey.online.R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, com.honey.online.R.id.tv_voice, "field 'tvVoice'", TextView.class);
    target.lineVoice = Utils.findRequiredViewAsType(source, com.honey.online.R.id.line_voice, "field 'lineVoice'", TextView.class);
    target.layoutVoiceRank = Utils.findRequiredViewAsType(source, com.honey.online.R.id.layout_voice_rank, "field 'layoutVoiceRank'", LinearLayout.class);
    target.tvGift = Utils.findRequiredViewAsType(source, com.honey.online.R.id.tv_gift, "field 'tvGift'", TextView.class);
    target.lineGift = Utils.findRequiredViewAsType(source, com.honey.online.R.id.line_gift, "field 'lineGift'", TextView.class);
    target.layoutGiftRank = Utils.findRequiredViewAsType(source, com.honey.online.R.id.layout_gift_rank, "field 'layoutGiftRank'", LinearLayout.class);
    target.tvChat = Utils.findRequiredViewAsType(source, com.honey.online.R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.lineChat = Utils.findRequiredViewAsType(source, com.honey.online.R.id.line_chat, "field 'lineChat'", TextView.class);
    target.layoutChatRank = Utils.findRequiredViewAsType(source, com.honey.online.R.id.layout_chat_rank, "field 'layoutChatRank'", LinearLayout.class);
    target.tvWeekStar = Utils.findRequiredViewAsType(source, com.honey.online.R.id.tv_week_star, "field 'tvWeekStar'", TextView.class);
    target.lineWeekStar = Utils.findRequiredViewAsType(source, com.honey.online.R.id.line_week_star, "field 'lineWeekStar'", TextView.class);
    // The field layoutWeekStarRank is bound to the id layout_week_star. The quoted text only names
    // the field in an error message.
    target.layoutWeekStarRank = Utils.findRequiredViewAsType(source, com.honey.online.R.id.layout_week_star, "field 'layoutWeekStarRank'", LinearLayout.class);
    target.tvGame = Utils.findRequiredViewAsType(source, com.honey.online.R.id.tv_game, "field 'tvGame'", TextView.class);
    target.lineGame = Utils.findRequiredViewAsType(source, com.honey.online.R.id.line_game, "field 'lineGame'", TextView.class);
    target.layoutGame = Utils.findRequiredViewAsType(source, com.honey.online.R.id.layout_game, "field 'layoutGame'", LinearLayout.class);
    // The "method 'onViewClicked'" text is used only in the error message if iv_back is missing.
    view = Utils.findRequiredView(source, com.honey.online.R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // Butterknife's DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the final constructor parameter, not this.target, so the listener keeps the
        // activity reachable until unbind removes it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat unbind hits the check above and throws.
    this.target = null;

    // Nulling every bound field lets the activity drop its references to the view tree.
    target.title = null;
    target.viewPager = null;
    target.tvVoice = null;
    target.lineVoice = null;
    target.layoutVoiceRank = null;
    target.tvGift = null;
    target.lineGift = null;
    target.layoutGiftRank = null;
    target.tvChat = null;
    target.lineChat = null;
    target.layoutChatRank = null;
    target.tvWeekStar = null;
    target.lineWeekStar = null;
    target.layoutWeekStarRank = null;
    target.tvGame = null;
    target.lineGame = null;
    target.layoutGame = null;

    // Removing the listener releases the anonymous listener's hold on the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
