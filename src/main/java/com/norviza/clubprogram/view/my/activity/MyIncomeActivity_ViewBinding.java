/*
 * Binds the income screen's pager and its two header rows to the activity's fields. If any id is
 * missing or has another view type, it fails at once and names the field. No listeners are
 * attached here; unbind clears the three fields and throws if called twice.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class MyIncomeActivity_ViewBinding implements Unbinder {
  private MyIncomeActivity target;

  @UiThread
  public MyIncomeActivity_ViewBinding(MyIncomeActivity target, View source) {
    this.target = target;

    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager2.class);
    target.llUnAuth = Utils.findRequiredViewAsType(source, R.id.ll_un_auth, "field 'llUnAuth'", LinearLayout.class);
    target.llAuth = Utils.findRequiredViewAsType(source, R.id.ll_auth, "field 'llAuth'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPager = null;
    target.llUnAuth = null;
    target.llAuth = null;
  }
}
