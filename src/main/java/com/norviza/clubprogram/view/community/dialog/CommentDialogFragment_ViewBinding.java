/*
 * Assigns the dialog's view fields from the views found by id in its layout and sends clicks on
 * the photo picker, the send button and the delete icon to onViewClicked. The constructor runs on
 * the UI thread with the inflated root; unbind reverses every assignment and listener.
 */
package com.norviza.clubprogram.view.community.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;
import com.yj.videoshow.widgets.RoundRectImageView;

public class CommentDialogFragment_ViewBinding implements Unbinder {
  private CommentDialogFragment target;

  /**
   * Kept only so unbind can remove the click listeners; delete_photo has no field on the target.
   */
  private View chooseView;
  private View sendView;
  private View deleteView;

  @UiThread
  public CommentDialogFragment_ViewBinding(CommentDialogFragment target, View source) {
    this.target = target;

    // Each required lookup fails at once if the layout lacks the id or holds a view of another
    // type, and the error names the field.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", RoundRectImageView.class);
    target.layoutPhoto = Utils.findRequiredViewAsType(source, R.id.layout_photo, "field 'layoutPhoto'", FrameLayout.class);
    
    View ivChooseVar = Utils.findRequiredView(source, R.id.iv_choose_photo, "field 'ivChoosePhoto' and method 'onViewClicked'");
    target.ivChoosePhoto = Utils.castView(ivChooseVar, R.id.iv_choose_photo, "field 'ivChoosePhoto'", ImageView.class);
    chooseView = ivChooseVar;
    // Each of the three listeners is a DebouncingOnClickListener, which ignores a tap that arrives
    // before the previous click has been handled.
    chooseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'layoutInput'", LinearLayout.class);
    
    View tvSendVar = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(tvSendVar, R.id.tv_send, "field 'tvSend'", TextView.class);
    sendView = tvSendVar;
    sendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInputInfo = Utils.findRequiredViewAsType(source, R.id.tv_input_info, "field 'tvInputInfo'", TextView.class);
    
    View deleteVar = Utils.findRequiredView(source, R.id.delete_photo, "method 'onViewClicked'");
    deleteView = deleteVar;
    deleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDialogFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's view fields become null, and the null check in onPhotoUploaded depends on that.
    target.ivPhoto = null;
    target.layoutPhoto = null;
    target.ivChoosePhoto = null;
    target.etContent = null;
    target.layoutInput = null;
    target.tvSend = null;
    target.tvInputInfo = null;

    chooseView.setOnClickListener(null);
    chooseView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
