/*
 * Fills CallHomeActivity's view fields from a layout and later empties them. The constructor finds
 * each of the eight ids under the given root view, checks its class, and stores the view on the
 * target. unbind sets every field and the stored target back to null. unbind can run only once,
 * because a later call finds no target and throws.
 */
package com.norviza.clubprogram.view.community.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class CallHomeActivity_ViewBinding implements Unbinder {
  private CallHomeActivity target;

  @UiThread
  public CallHomeActivity_ViewBinding(CallHomeActivity target, View source) {
    this.target = target;

    // If an id is missing, or its view is not of the requested class, this lookup throws an error
    // that names the field. So the layout ids and the field types must match.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
    target.squareTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_square, "field 'squareTitleTv'", TextView.class);
    target.squareLineTv = Utils.findRequiredViewAsType(source, R.id.line_square, "field 'squareLineTv'", TextView.class);
    target.talentTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_talent, "field 'talentTitleTv'", TextView.class);
    target.talentLineTv = Utils.findRequiredViewAsType(source, R.id.line_talent, "field 'talentLineTv'", TextView.class);
    target.squareLayout = Utils.findRequiredViewAsType(source, R.id.layout_square, "field 'squareLayout'", LinearLayout.class);
    target.talentLayout = Utils.findRequiredViewAsType(source, R.id.layout_talent, "field 'talentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallHomeActivity target = this.target;
    // A null target means unbind has already run, so a repeat call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.viewpager = null;
    target.squareTitleTv = null;
    target.squareLineTv = null;
    target.talentTitleTv = null;
    target.talentLineTv = null;
    target.squareLayout = null;
    target.talentLayout = null;
  }
}
