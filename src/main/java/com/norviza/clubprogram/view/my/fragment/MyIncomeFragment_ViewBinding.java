/*
 * Butter Knife view binding: the constructor finds each of the five views by id in source and
 * assigns it to the matching fragment field. The field name passed in is used in the library's
 * error when a view is missing or has another type. unbind nulls the same fields, and it may run
 * only once per binding.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class MyIncomeFragment_ViewBinding implements Unbinder {
  private MyIncomeFragment target;

  @UiThread
  public MyIncomeFragment_ViewBinding(MyIncomeFragment target, View source) {
    // The fragment is kept so that unbind can clear the same fields it filled.
    this.target = target;

    target.imgTopBackground = Utils.findRequiredViewAsType(source, R.id.img_top_background, "field 'imgTopBackground'", ImageView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    target.tvTotalIncomeSubContent = Utils.findRequiredViewAsType(source, R.id.tv_total_income_sub_content, "field 'tvTotalIncomeSubContent'", TextView.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.layout_income_container, "field 'containerLayout'", LinearLayout.class);
    target.recycleViewTab = Utils.findRequiredViewAsType(source, R.id.recycle_tab, "field 'recycleViewTab'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeFragment target = this.target;
    // A second unbind finds target already null and throws, so a double unbind shows up instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // fragment.
    this.target = null;

    target.imgTopBackground = null;
    target.tvTotalIncome = null;
    target.tvTotalIncomeSubContent = null;
    target.containerLayout = null;
    target.recycleViewTab = null;
  }
}
