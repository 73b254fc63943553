/*
 * Connects the ChooseClubMemberDialog fields to views in the inflated layout, and clears them
 * again on unbind. Each lookup throws if its id is missing or the view has the wrong type.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class ChooseClubMemberDialog_ViewBinding implements Unbinder {
  private ChooseClubMemberDialog target;

  public ChooseClubMemberDialog_ViewBinding(ChooseClubMemberDialog target, View source) {
    this.target = target;

    target.tvMemberChooseInfo = Utils.findRequiredViewAsType(source, R.id.tv_member_choose_info, "field 'tvMemberChooseInfo'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseClubMemberDialog target = this.target;
    // Clearing the target first means a second unbind call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMemberChooseInfo = null;
    target.llContainer = null;
  }
}
