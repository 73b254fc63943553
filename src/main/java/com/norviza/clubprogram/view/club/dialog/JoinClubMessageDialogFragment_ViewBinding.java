/*
 * Binds the close, input, counter, submit and title views of JoinClubMessageDialogFragment to its
 * fields. Close and submit clicks go to its onViewClicked, where the view id selects the action.
 * Every lookup is required, so a layout lacking any of these ids makes construction throw. unbind
 * can run once: it clears the target reference, nulls the five fields and detaches both listeners.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class JoinClubMessageDialogFragment_ViewBinding implements Unbinder {
  private JoinClubMessageDialogFragment target;

  /**
   * Stored apart from the target's fields because unbind nulls those fields before it removes the
   * listeners.
   */
  private View ivCloseListenerView;

  private View tvSubmitListenerView;

  public JoinClubMessageDialogFragment_ViewBinding(JoinClubMessageDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    target.tvNickNameInputInfo = Utils.findRequiredViewAsType(source, R.id.tv_nick_name_input_info, "field 'tvNickNameInputInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitListenerView = view;
    // The debouncing listener drops a second submit tap that arrives before the first has been
    // processed on the main thread, so one burst reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    JoinClubMessageDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.etNickName = null;
    target.tvNickNameInputInfo = null;
    target.tvSubmit = null;
    target.tvTitle = null;

    ivCloseListenerView.setOnClickListener(null);
    ivCloseListenerView = null;
    tvSubmitListenerView.setOnClickListener(null);
    tvSubmitListenerView = null;
  }
}
