/*
 * Assigns PubSongDialogFragment's close image, song name field, cover image, price label and
 * confirm label from its view, and routes clicks on close and confirm to onViewClicked. On unbind
 * it nulls those fields and detaches both listeners. The constructor has to run before
 * onViewCreated reads the fields.
 */
package com.norviza.clubprogram.view.microphone;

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
import com.yj.videoshow.widgets.RoundRectImageView;

public class PubSongDialogFragment_ViewBinding implements Unbinder {
  private PubSongDialogFragment target;

  private View closeView;

  private View confirmView;

  @UiThread
  public PubSongDialogFragment_ViewBinding(final PubSongDialogFragment target, View source) {
    this.target = target;

    View view;
    // Close and confirm are fields and click targets at once, so each is found untyped, cast to
    // its field type, and its view kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'closeImg' and method 'onViewClicked'");
    target.closeImg = Utils.castView(view, R.id.iv_close, "field 'closeImg'", ImageView.class);
    closeView = view;
    // Clicks pass through a debouncing listener, which drops a tap that arrives before the
    // previous click has been re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.songNameEd = Utils.findRequiredViewAsType(source, R.id.et_song_name, "field 'songNameEd'", EditText.class);
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'coverImg'", RoundRectImageView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_diamond_number, "field 'priceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'confirmTv' and method 'onViewClicked'");
    target.confirmTv = Utils.castView(view, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PubSongDialogFragment target = this.target;
    // Once target is cleared, a further unbind throws, so the fields are nulled only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImg = null;
    target.songNameEd = null;
    target.coverImg = null;
    target.priceTv = null;
    target.confirmTv = null;

    // Removing the listeners breaks the views' reference back to the fragment after unbinding.
    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
