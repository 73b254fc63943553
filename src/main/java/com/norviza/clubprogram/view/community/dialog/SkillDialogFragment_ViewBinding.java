/*
 * Binds a SkillDialogFragment's balance text and recycler fields to views in its layout and routes
 * its close and recharge taps to onViewClicked. unbind reverses this: it nulls the fragment's
 * bound fields and removes both click listeners.
 */
package com.norviza.clubprogram.view.community.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class SkillDialogFragment_ViewBinding implements Unbinder {
  private SkillDialogFragment target;

  private View btnCloseView;

  private View btnRechargeView;

  @UiThread
  public SkillDialogFragment_ViewBinding(final SkillDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tvAssetDiamond = Utils.findRequiredViewAsType(source, R.id.tv_asset_diamond, "field 'tvAssetDiamond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'");
    btnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A local copy lets the fragment's fields be cleared after this.target is nulled, which marks
    // the binding as spent.
    SkillDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views after unbinding.
    target.recycleView = null;
    target.tvAssetDiamond = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
  }
}
