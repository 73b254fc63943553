/*
 * Assigns the back text, keyword field, confirm text, clear icon and result list of the search
 * screen from a root view. unbind clears all five fields.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class InviteRecordSearchActivity_ViewBinding implements Unbinder {
  private InviteRecordSearchActivity target;

  @UiThread
  public InviteRecordSearchActivity_ViewBinding(InviteRecordSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is missing or its view has a
    // different class, so the search layout must supply all five ids with these view types.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'backTv'", TextView.class);
    target.rvInviteRecordList = Utils.findRequiredViewAsType(source, R.id.rv_invite_record_list, "field 'rvInviteRecordList'", RecyclerView.class);
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
    target.keywordEd = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'keywordEd'", EditText.class);
    target.clearImg = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'clearImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteRecordSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields, so a repeated unbind throws instead of silently
    // clearing the fields again.
    this.target = null;

    target.backTv = null;
    target.rvInviteRecordList = null;
    target.confirmTv = null;
    target.keywordEd = null;
    target.clearImg = null;
  }
}
