/*
 * Looks up the member action sheet's views by id and attaches debounced click listeners to the
 * mention, gift, block and cancel views. All four forward to onViewClicked, which dispatches by
 * view id. The two divider views are bound as plain View fields with no cast. References to the
 * four clickable views are kept so unbind can remove their listeners. unbind nulls every bound
 * field and may run only once; a second call throws IllegalStateException.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class AtClubDialogFragment_ViewBinding implements Unbinder {

  /**
   * Nulled by unbind; a null value marks the binding as already cleared.
   */
  private AtClubDialogFragment target;

  private View tvAtView;

  private View tvGiftView;

  private View tvBlockView;

  private View tvCancelView;

  public AtClubDialogFragment_ViewBinding(AtClubDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field and method if the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_at, "field 'tvAt' and method 'onViewClicked'");
    target.tvAt = Utils.castView(view, R.id.tv_at, "field 'tvAt'", TextView.class);
    tvAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Dividers have no click handler, so they are stored directly as View without a type check.
    target.viewLineOne = Utils.findRequiredView(source, R.id.view_line_one, "field 'viewLineOne'");
    view = Utils.findRequiredView(source, R.id.tv_gift, "field 'tvGift' and method 'onViewClicked'");
    target.tvGift = Utils.castView(view, R.id.tv_gift, "field 'tvGift'", TextView.class);
    tvGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLineTwo = Utils.findRequiredView(source, R.id.view_line_two, "field 'viewLineTwo'");
    view = Utils.findRequiredView(source, R.id.tv_block, "field 'tvBlock' and method 'onViewClicked'");
    target.tvBlock = Utils.castView(view, R.id.tv_block, "field 'tvBlock'", TextView.class);
    tvBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied locally so the field can be cleared first while the fragment's view fields are still
    // reachable.
    AtClubDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAt = null;
    target.viewLineOne = null;
    target.tvGift = null;
    target.viewLineTwo = null;
    target.tvBlock = null;
    target.tvCancel = null;

    // Detaching the listeners stops the views from holding the fragment after unbinding.
    tvAtView.setOnClickListener(null);
    tvAtView = null;
    tvGiftView.setOnClickListener(null);
    tvGiftView = null;
    tvBlockView.setOnClickListener(null);
    tvBlockView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
