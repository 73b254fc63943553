/*
 * Connects SummonActivity's view fields to views found under a root view and routes clicks on the
 * summon layout to onViewClicked. unbind undoes both and can run only once.
 */
package com.norviza.clubprogram.view.community.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.norviza.clubprogram.R;

public class SummonActivity_ViewBinding implements Unbinder {
  private SummonActivity target;

  /**
   * Holds the summon layout view so that unbind can remove its click listener.
   */
  private View view2131297043;

  public SummonActivity_ViewBinding(SummonActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SummonActivity_ViewBinding(final SummonActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message.
    target.etDynamicContent = Utils.findRequiredViewAsType(source, R.id.et_dynamic_content, "field 'etDynamicContent'", EditText.class);
    target.flexLayoutTopic = Utils.findRequiredViewAsType(source, R.id.flex_layout_topic, "field 'flexLayoutTopic'", FlexboxLayout.class);
    target.ivSummon = Utils.findRequiredViewAsType(source, R.id.iv_summon, "field 'ivSummon'", ImageView.class);
    target.tvSummon = Utils.findRequiredViewAsType(source, R.id.tv_summon, "field 'tvSummon'", TextView.class);
    target.ivFreeNotice = Utils.findRequiredViewAsType(source, R.id.iv_free_notice, "field 'ivFreeNotice'", TextView.class);
    target.tvSummonFree = Utils.findRequiredViewAsType(source, R.id.tv_summon_free, "field 'tvSummonFree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_summon, "method 'onViewClicked'");
    view2131297043 = view;
    // The debouncing listener ignores a second click that arrives while an earlier one is still
    // being handled, so one tap sends one summon request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SummonActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDynamicContent = null;
    target.flexLayoutTopic = null;
    target.ivSummon = null;
    target.tvSummon = null;
    target.ivFreeNotice = null;
    target.tvSummonFree = null;

    // Removing the listener drops the click callback's hold on the activity.
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
  }
}
