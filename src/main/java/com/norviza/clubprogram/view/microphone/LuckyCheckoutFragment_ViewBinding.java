/*
 * Looks up the sign-in dialog's day label, sign button and nine prize item views in the fragment's
 * view and assigns them to its fields. It also attaches click listeners to the sign, cancel, rule
 * and reward views, and all of them forward to onViewClicked. The view references kept in this
 * class's own fields exist only so that unbind can detach those listeners. The constructor has to
 * run before the fragment reads any bound field, and unbind clears everything once.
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
import com.norviza.clubprogram.widget.LuckyCheckoutItemView;

public class LuckyCheckoutFragment_ViewBinding implements Unbinder {
  private LuckyCheckoutFragment target;

  private View signInView;

  private View cancelView;

  private View myRewardView;

  private View ruleView;

  @UiThread
  public LuckyCheckoutFragment_ViewBinding(final LuckyCheckoutFragment target, View source) {
    this.target = target;

    View view;
    target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tvSignDay'", TextView.class);
    // The sign button is both a field and a click target, so it is found once untyped, cast for
    // the field, and kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'onViewClicked'");
    target.tvSignIn = Utils.castView(view, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
    signInView = view;
    // The debouncing listener drops further clicks on bound views until a re-enable posted to the
    // main thread has run, which limits rapid double taps before onViewClicked's own signing guard
    // applies.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", LuckyCheckoutItemView.class);
    target.item2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'item2'", LuckyCheckoutItemView.class);
    target.item3 = Utils.findRequiredViewAsType(source, R.id.item3, "field 'item3'", LuckyCheckoutItemView.class);
    target.item4 = Utils.findRequiredViewAsType(source, R.id.item4, "field 'item4'", LuckyCheckoutItemView.class);
    target.item5 = Utils.findRequiredViewAsType(source, R.id.item5, "field 'item5'", LuckyCheckoutItemView.class);
    target.item6 = Utils.findRequiredViewAsType(source, R.id.item6, "field 'item6'", LuckyCheckoutItemView.class);
    target.item7 = Utils.findRequiredViewAsType(source, R.id.item7, "field 'item7'", LuckyCheckoutItemView.class);
    target.item8 = Utils.findRequiredViewAsType(source, R.id.item8, "field 'item8'", LuckyCheckoutItemView.class);
    target.item9 = Utils.findRequiredViewAsType(source, R.id.item9, "field 'item9'", LuckyCheckoutItemView.class);
    // The cancel, rule and reward views have no field, only the click method, so they are kept
    // only to remove their listeners on unbind.
    view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_reward, "method 'onViewClicked'");
    myRewardView = view;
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
    // Taking and clearing target first makes a repeated unbind throw instead of running twice.
    LuckyCheckoutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignDay = null;
    target.tvSignIn = null;
    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.item4 = null;
    target.item5 = null;
    target.item6 = null;
    target.item7 = null;
    target.item8 = null;
    target.item9 = null;

    // Detaching the listeners drops their reference to the fragment, so the old views no longer
    // call into it.
    signInView.setOnClickListener(null);
    signInView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    myRewardView.setOnClickListener(null);
    myRewardView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
  }
}
