/*
 * Copies the invite-record fragment's list view and four summary text views from an inflated
 * layout into the fragment's fields, and clears those fields again on unbind. The constructor
 * finds each view by id and casts it, failing at once if any is absent or of the wrong type.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class InviteRecordFragment_ViewBinding implements Unbinder {
  private InviteRecordFragment target;

  @UiThread
  public InviteRecordFragment_ViewBinding(InviteRecordFragment target, View source) {
    this.target = target;

    target.rvInviteRecordList = Utils.findRequiredViewAsType(source, R.id.rv_invite_record_list, "field 'rvInviteRecordList'", RecyclerView.class);
    target.tvAllPersonNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_all_person_num_title, "field 'tvAllPersonNumTitle'", TextView.class);
    target.tvAllPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_all_person_num, "field 'tvAllPersonNum'", TextView.class);
    target.tvAllIncomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_all_income_title, "field 'tvAllIncomeTitle'", TextView.class);
    target.tvAllIncome = Utils.findRequiredViewAsType(source, R.id.tv_all_income, "field 'tvAllIncome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteRecordFragment target = this.target;
    // A null target means unbind already ran, so unbind works only once per binding; a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the fragment is no longer held
    // even if later steps are skipped.
    this.target = null;

    target.rvInviteRecordList = null;
    target.tvAllPersonNumTitle = null;
    target.tvAllPersonNum = null;
    target.tvAllIncomeTitle = null;
    target.tvAllIncome = null;
  }
}
