/*
 * Connects a PartyMemberAlreadyInOtherPartyDialog to its inflated layout. The constructor looks up
 * the confirm and content text views by id, stores them in the dialog's fields and makes confirm
 * taps call onViewClicked. unbind reverses this and may run only once.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class PartyMemberAlreadyInOtherPartyDialog_ViewBinding implements Unbinder {
  private PartyMemberAlreadyInOtherPartyDialog target;

  /**
   * Keeps the confirm view so unbind can detach its click listener after the dialog's fields are
   * cleared.
   */
  private View view2131297689;

  public PartyMemberAlreadyInOtherPartyDialog_ViewBinding(
      PartyMemberAlreadyInOtherPartyDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks tv_confirm; the string names the field and method in that error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131297689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    PartyMemberAlreadyInOtherPartyDialog target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.content = null;

    view2131297689.setOnClickListener(null);
    view2131297689 = null;
  }
}
