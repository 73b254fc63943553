/*
 * Binds SkillFragment's list field to the recycler_view view under the given root, failing through
 * Utils if it is absent or not a RecyclerView. unbind nulls the field and the target; a second
 * call throws IllegalStateException.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class SkillFragment_ViewBinding implements Unbinder {
  private SkillFragment target;

  @UiThread
  public SkillFragment_ViewBinding(SkillFragment target, View source) {
    this.target = target;

    target.rvSkill = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvSkill'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSkill = null;
  }
}
