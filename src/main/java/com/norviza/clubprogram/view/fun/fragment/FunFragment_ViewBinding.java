/*
 * Binds FunFragment's five view fields to the inflated layout and routes debounced taps on
 * tv_location to its onClick; unbind reverses both steps. Every lookup is required, so a layout
 * lacking any of these ids fails at bind time instead of leaving a null field.
 */
package com.norviza.clubprogram.view.fun.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class FunFragment_ViewBinding implements Unbinder {
  private FunFragment target;

  private View tvLocationView;

  @UiThread
  public FunFragment_ViewBinding(final FunFragment target, View source) {
    this.target = target;

    View view;
    // tv_location is both a field and a click target, so it is looked up once, cast for the field
    // and kept in tvLocationView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so FunFragment's switch can match its id.
        target.onClick(v);
      }
    });
    target.tvPartyTitle = Utils.findRequiredViewAsType(source, R.id.tv_party_title, "field 'tvPartyTitle'", TextView.class);
    target.tvSpecialLabel = Utils.findRequiredViewAsType(source, R.id.tv_special_label, "field 'tvSpecialLabel'", TextView.class);
    target.llJoinClub = Utils.findRequiredViewAsType(source, R.id.ll_join_club, "field 'llJoinClub'", LinearLayout.class);
    target.rvFunPartyList = Utils.findRequiredViewAsType(source, R.id.rv_fun_party_list, "field 'rvFunPartyList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled; a second
    // call throws.
    FunFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocation = null;
    target.tvPartyTitle = null;
    target.tvSpecialLabel = null;
    target.llJoinClub = null;
    target.rvFunPartyList = null;

    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
  }
}
