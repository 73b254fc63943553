/*
 * Binds a SkillUpdateDialogFragment's icon, content text and confirm text fields to its layout and
 * routes its confirm and cancel taps to onViewClicked. unbind nulls those fields and removes both
 * listeners, and it fails if called twice.
 */
package com.norviza.clubprogram.view.community.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class SkillUpdateDialogFragment_ViewBinding implements Unbinder {
  private SkillUpdateDialogFragment target;

  private View tvConfirmView;

  private View tvCancelView;

  @UiThread
  public SkillUpdateDialogFragment_ViewBinding(final SkillUpdateDialogFragment target, View source) {
    this.target = target;

    View view;
    target.ivSkillIcon = Utils.findRequiredViewAsType(source, R.id.iv_skill_icon, "field 'ivSkillIcon'", ImageView.class);
    target.tvDialogContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'tvDialogContent'", TextView.class);
    // The confirm view serves as both a field and a click target, so it is looked up once.
    // castView then checks that it is a TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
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
    // Copying target into a local lets this.target be nulled first while the fragment's fields can
    // still be cleared.
    SkillUpdateDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view references so the destroyed view hierarchy is no longer held
    // through them.
    target.ivSkillIcon = null;
    target.tvDialogContent = null;
    target.tvConfirm = null;

    // Removing the listeners stops taps reaching onViewClicked on a fragment that has been
    // unbound.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
