/*
 * Connects FunPartyChooseLocationActivity's llProvince and rvCityList fields to their views and
 * sends clicks on the image_back view to the activity's onClick. The one-argument constructor
 * looks views up in the decor view. unbind clears the fields and detaches the back view's
 * listener. It may run only once: a second call throws IllegalStateException.
 */
package com.norviza.clubprogram.view.fun.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class FunPartyChooseLocationActivity_ViewBinding implements Unbinder {
  private FunPartyChooseLocationActivity target;

  /**
   * Keeps the back view so unbind can remove its click listener later.
   */
  private View view2131296723;

  public FunPartyChooseLocationActivity_ViewBinding(FunPartyChooseLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FunPartyChooseLocationActivity_ViewBinding(FunPartyChooseLocationActivity target,
      View source) {
    this.target = target;

    View view;
    target.llProvince = Utils.findRequiredViewAsType(source, R.id.ll_province, "field 'llProvince'", LinearLayout.class);
    target.rvCityList = Utils.findRequiredViewAsType(source, R.id.rv_city_list, "field 'rvCityList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
    view2131296723 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FunPartyChooseLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llProvince = null;
    target.rvCityList = null;

    view2131296723.setOnClickListener(null);
    view2131296723 = null;
  }
}
