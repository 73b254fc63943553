/*
 * Connects RedpacketDialogFragment to its inflated view. The constructor finds six views by id,
 * stores them in the fragment's fields, and wires three of them to onViewClicked through
 * debouncing listeners; unbind undoes all of it. Every lookup is required, so a layout lacking one
 * of these ids fails at bind time, with the quoted field name in the error. The three clickable
 * views are also kept here so unbind can detach their listeners.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.widget.RoundImageView;

public class RedpacketDialogFragment_ViewBinding implements Unbinder {
  /**
   * A non-null target marks the binding as live; unbind clears it.
   */
  private RedpacketDialogFragment target;

  private View tvPacketDetailView;
  private View layoutPacketView;
  private View ivCloseView;

  @UiThread
  public RedpacketDialogFragment_ViewBinding(final RedpacketDialogFragment target, View source) {
    this.target = target;

    View view;
    target.imPacketAvatar = Utils.findRequiredViewAsType(source, R.id.im_packet_avatar, "field 'imPacketAvatar'", RoundImageView.class);
    target.tvPacketName = Utils.findRequiredViewAsType(source, R.id.tv_packet_name, "field 'tvPacketName'", TextView.class);
    target.tvPacketContent = Utils.findRequiredViewAsType(source, R.id.tv_packet_content, "field 'tvPacketContent'", TextView.class);
    // Found as a plain View first, so one reference serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_packet_detail, "field 'tvPacketDetail' and method 'onViewClicked'");
    target.tvPacketDetail = Utils.castView(view, R.id.tv_packet_detail, "field 'tvPacketDetail'", TextView.class);
    tvPacketDetailView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not grab or
    // navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_packet, "field 'layoutPacket' and method 'onViewClicked'");
    target.layoutPacket = Utils.castView(view, R.id.layout_packet, "field 'layoutPacket'", FrameLayout.class);
    layoutPacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedpacketDialogFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after they are released.
    target.imPacketAvatar = null;
    target.tvPacketName = null;
    target.tvPacketContent = null;
    target.tvPacketDetail = null;
    target.layoutPacket = null;
    target.ivClose = null;

    // Removing the listeners drops the views' references back to the fragment.
    tvPacketDetailView.setOnClickListener(null);
    tvPacketDetailView = null;
    layoutPacketView.setOnClickListener(null);
    layoutPacketView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
