/*
 * Binds VoiceMeetFragment's eight annotated view fields for ButterKnife. The constructor finds
 * each id under the source view and casts it to the declared type, failing if a view is missing or
 * has another type. unbind nulls every field and the target, and throws IllegalStateException if
 * it is called again.
 */
package com.norviza.clubprogram.view.community.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class VoiceMeetFragment_ViewBinding implements Unbinder {
  private VoiceMeetFragment target;

  @UiThread
  public VoiceMeetFragment_ViewBinding(VoiceMeetFragment target, View source) {
    this.target = target;

    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", FrameLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
    target.callTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'callTitleTv'", TextView.class);
    // The underline views line_call and line_video are bound as TextView, so the layout must
    // declare them as TextView or a subclass.
    target.callLineTv = Utils.findRequiredViewAsType(source, R.id.line_call, "field 'callLineTv'", TextView.class);
    target.videoTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'videoTitleTv'", TextView.class);
    target.videoLineTv = Utils.findRequiredViewAsType(source, R.id.line_video, "field 'videoLineTv'", TextView.class);
    target.callLayout = Utils.findRequiredViewAsType(source, R.id.layout_call, "field 'callLayout'", LinearLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'videoLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceMeetFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitle = null;
    target.viewpager = null;
    target.callTitleTv = null;
    target.callLineTv = null;
    target.videoTitleTv = null;
    target.videoLineTv = null;
    target.callLayout = null;
    target.videoLayout = null;
  }
}
