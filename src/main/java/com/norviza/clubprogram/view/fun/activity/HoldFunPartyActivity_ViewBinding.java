/*
 * Wires a party-hosting screen to its layout. The constructor looks up seven views into fields of
 * the target activity and attaches click handlers to four of them. Every click goes to the
 * activity's single onClick, which has to tell the views apart by the one it receives. The
 * clickable views are also kept in private fields so that unbind can detach their listeners later.
 */
package com.norviza.clubprogram.view.fun.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.norviza.clubprogram.R;

public class HoldFunPartyActivity_ViewBinding implements Unbinder {
  private HoldFunPartyActivity target;

  /**
   * Keeps the hold-party button so unbind can remove its listener; the three fields below do the
   * same for the members row, the address row and the time row.
   */
  private View view7f0905fc;

  private View view7f09037d;

  private View view7f09037b;

  private View view7f09037f;

  @UiThread
  public HoldFunPartyActivity_ViewBinding(HoldFunPartyActivity target) {
    // Uses the window's decor view as the search root, so every id below must already be inflated
    // into the activity's content before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HoldFunPartyActivity_ViewBinding(final HoldFunPartyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text only names the field in that error message.
    target.tvPartyTime = Utils.findRequiredViewAsType(source, R.id.tv_party_time, "field 'tvPartyTime'", TextView.class);
    target.tvPartyAddress = Utils.findRequiredViewAsType(source, R.id.tv_party_address, "field 'tvPartyAddress'", TextView.class);
    target.tvPartyMembers = Utils.findRequiredViewAsType(source, R.id.tv_party_members, "field 'tvPartyMembers'", TextView.class);
    target.flRedPackage = Utils.findRequiredViewAsType(source, R.id.fl_red_package, "field 'flRedPackage'", FlexboxLayout.class);
    target.tvConsumeDiamondCount = Utils.findRequiredViewAsType(source, R.id.tv_consume_diamond_count, "field 'tvConsumeDiamondCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hold_party, "field 'tvHoldParty' and method 'onClick'");
    target.tvHoldParty = Utils.castView(view, R.id.tv_hold_party, "field 'tvHoldParty'", TextView.class);
    view7f0905fc = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_party_members, "field 'llPartyMembers' and method 'onClick'");
    target.llPartyMembers = Utils.castView(view, R.id.ll_party_members, "field 'llPartyMembers'", RelativeLayout.class);
    view7f09037d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The address and time rows are bound for clicks only, so the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.ll_party_address, "method 'onClick'");
    view7f09037b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_party_time, "method 'onClick'");
    view7f09037f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HoldFunPartyActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views after unbinding.
    target.tvPartyTime = null;
    target.tvPartyAddress = null;
    target.tvPartyMembers = null;
    target.flRedPackage = null;
    target.tvConsumeDiamondCount = null;
    target.tvHoldParty = null;
    target.llPartyMembers = null;

    view7f0905fc.setOnClickListener(null);
    view7f0905fc = null;
    view7f09037d.setOnClickListener(null);
    view7f09037d = null;
    view7f09037b.setOnClickListener(null);
    view7f09037b = null;
    view7f09037f.setOnClickListener(null);
    view7f09037f = null;
  }
}
