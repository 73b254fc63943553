/*
 * Binds TeenRefundActivity's annotated view fields to views in a layout and later clears them. The
 * constructor looks up each id under source and casts it to the field's type. The quoted field
 * description is used in the error reported when a view is missing or has another type. unbind
 * clears the stored target first, so a second call throws IllegalStateException, and then sets
 * every bound field on the old target to null.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;
import com.yj.videoshow.widgets.RoundRectImageView;

public class TeenRefundActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private TeenRefundActivity target;

  @UiThread
  public TeenRefundActivity_ViewBinding(TeenRefundActivity target, View source) {
    this.target = target;

    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
    target.agreeContentTv = Utils.findRequiredViewAsType(source, R.id.tv_agree_content, "field 'agreeContentTv'", TextView.class);
    target.nameEd = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEd'", EditText.class);
    target.guardianIdEd = Utils.findRequiredViewAsType(source, R.id.ed_guardian_id, "field 'guardianIdEd'", EditText.class);
    target.guardianRelationTv = Utils.findRequiredViewAsType(source, R.id.tv_guardian_relation, "field 'guardianRelationTv'", TextView.class);
    target.guardianPhoneEd = Utils.findRequiredViewAsType(source, R.id.ed_guardian_phone, "field 'guardianPhoneEd'", EditText.class);
    target.handIdImg = Utils.findRequiredViewAsType(source, R.id.img_hand_id, "field 'handIdImg'", RoundRectImageView.class);
    target.childNameEd = Utils.findRequiredViewAsType(source, R.id.ed_child_name, "field 'childNameEd'", EditText.class);
    target.childIdEd = Utils.findRequiredViewAsType(source, R.id.ed_child_id, "field 'childIdEd'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.phoneHintView = Utils.findRequiredViewAsType(source, R.id.view_phone_hint, "field 'phoneHintView'", LinearLayout.class);
    target.handIdCloseImg = Utils.findRequiredViewAsType(source, R.id.img_hand_id_close, "field 'handIdCloseImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local before clearing the field lets the view fields still be reset
    // after this.target becomes null.
    TeenRefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmTv = null;
    target.agreeContentTv = null;
    target.nameEd = null;
    target.guardianIdEd = null;
    target.guardianRelationTv = null;
    target.guardianPhoneEd = null;
    target.handIdImg = null;
    target.childNameEd = null;
    target.childIdEd = null;
    target.checkBox = null;
    target.phoneHintView = null;
    target.handIdCloseImg = null;
  }
}
