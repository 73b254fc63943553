/*
 * Binds a HeartbeatChallengeFragment to its inflated layout. The constructor looks up a play label
 * and nine item views in the source view and assigns them to the fragment's fields. It then
 * attaches debounced click listeners to four views, and each listener forwards to the fragment's
 * onViewClicked, which can tell them apart by view id. unbind reverses both steps and works only
 * once.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;
import com.norviza.clubprogram.widget.HeartbeatChallengeItemView;

public class HeartbeatChallengeFragment_ViewBinding implements Unbinder {
  private HeartbeatChallengeFragment target;

  /**
   * Clickable views are kept only here, not on the fragment, so that unbind can remove the
   * listeners it attached.
   */
  private View cancelView;

  private View rootView;

  private View ruleView;

  private View playView;

  @UiThread
  public HeartbeatChallengeFragment_ViewBinding(final HeartbeatChallengeFragment target,
      View source) {
    this.target = target;

    // A single holder is reused for each clickable view in turn; each view is copied to its own
    // field before the holder is reassigned.
    View view;
    // Butter Knife's findRequiredViewAsType throws if the id is absent from the layout, so a
    // layout missing any of these views fails at bind time rather than later.
    target.tvBtnPlay = Utils.findRequiredViewAsType(source, R.id.tv_btn_play, "field 'tvBtnPlay'",
        TextView.class);
    target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", HeartbeatChallengeItemView.class);
    target.item2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'item2'", HeartbeatChallengeItemView.class);
    target.item3 = Utils.findRequiredViewAsType(source, R.id.item3, "field 'item3'", HeartbeatChallengeItemView.class);
    target.item4 = Utils.findRequiredViewAsType(source, R.id.item4, "field 'item4'", HeartbeatChallengeItemView.class);
    target.item5 = Utils.findRequiredViewAsType(source, R.id.item5, "field 'item5'", HeartbeatChallengeItemView.class);
    target.item6 = Utils.findRequiredViewAsType(source, R.id.item6, "field 'item6'", HeartbeatChallengeItemView.class);
    target.item7 = Utils.findRequiredViewAsType(source, R.id.item7, "field 'item7'", HeartbeatChallengeItemView.class);
    target.item8 = Utils.findRequiredViewAsType(source, R.id.item8, "field 'item8'", HeartbeatChallengeItemView.class);
    target.item9 = Utils.findRequiredViewAsType(source, R.id.item9, "field 'item9'", HeartbeatChallengeItemView.class);
    view =
        Utils.findRequiredView(source, R.id.img_cancel, "method 'onViewClicked'");
    cancelView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_root, "method 'onViewClicked'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rule, "method 'onViewClicked'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "method 'onViewClicked'");
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartbeatChallengeFragment target = this.target;
    // Guards against a second unbind; the target is cleared on the first call, so repeating the
    // call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBtnPlay = null;
    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.item4 = null;
    target.item5 = null;
    target.item6 = null;
    target.item7 = null;
    target.item8 = null;
    target.item9 = null;

    // Removing each listener releases the anonymous listener, which captures the fragment through
    // the final constructor parameter.
    cancelView.setOnClickListener(null);
    cancelView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    playView.setOnClickListener(null);
    playView = null;
  }
}
