/*
 * Binds AddAddressActivity's views by id from the source view and assigns them to the activity's
 * fields. It routes clicks on the four clickable views to onBtnClick, each through its own
 * DebouncingOnClickListener. Those four views are also kept here so unbind can detach their
 * listeners. unbind clears every field it set and may run only once, because a second call throws.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which serves as the marker that bindings are already cleared.
   */
  private AddAddressActivity target;

  /**
   * This view and the three below are held only so unbind can remove their click listeners.
   */
  private View switchDefaultAddressView;

  private View chooseLocationView;

  private View saveView;

  private View deleteAddressView;

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.switch_default_address, "field 'switchDefaultAddress' and method 'onBtnClick'");
    // castView checks the found view against the expected class and fails with the field name if
    // it does not match.
    target.switchDefaultAddress = Utils.castView(view, R.id.switch_default_address, "field 'switchDefaultAddress'", ImageView.class);
    switchDefaultAddressView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to
    // onBtnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // The three text fields are bound as fields only; they get no click handling.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'etLocation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_location, "field 'tvChooseLocation' and method 'onBtnClick'");
    target.tvChooseLocation = Utils.castView(view, R.id.tv_choose_location, "field 'tvChooseLocation'", TextView.class);
    chooseLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onBtnClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_address, "field 'tvDeleteAddress' and method 'onBtnClick'");
    target.tvDeleteAddress = Utils.castView(view, R.id.tv_delete_address, "field 'tvDeleteAddress'", TextView.class);
    deleteAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind call fails here instead of touching views that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so the activity no longer references the views after
    // unbinding.
    target.switchDefaultAddress = null;
    target.etName = null;
    target.etPhone = null;
    target.etLocation = null;
    target.tvChooseLocation = null;
    target.tvSave = null;
    target.tvDeleteAddress = null;

    // Each listener is detached before its reference is dropped, so the views no longer call back
    // into the activity.
    switchDefaultAddressView.setOnClickListener(null);
    switchDefaultAddressView = null;
    chooseLocationView.setOnClickListener(null);
    chooseLocationView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    deleteAddressView.setOnClickListener(null);
    deleteAddressView = null;
  }
}
