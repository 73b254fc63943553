/*
 * Connects a GiftChooseDialogFragment to its inflated layout. The constructor looks up four
 * required views and stores them in the fragment's fields, then sends clicks on the root view and
 * the confirm button to the fragment's onViewClicked. unbind undoes all of this and can run only
 * once per binding.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

public class GiftChooseDialogFragment_ViewBinding implements Unbinder {
  private GiftChooseDialogFragment target;

  private View rootView;

  /**
   * rootView and confirmView are kept only so that unbind can detach their click listeners.
   */
  private View confirmView;

  @UiThread
  public GiftChooseDialogFragment_ViewBinding(final GiftChooseDialogFragment target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.recyclerViewDot = Utils.findRequiredViewAsType(source, R.id.recycler_view_dot, "field 'recyclerViewDot'", RecyclerView.class);
    target.layoutGift = Utils.findRequiredViewAsType(source, R.id.layout_gift, "field 'layoutGift'", RelativeLayout.class);
    target.tabTitleRcv = Utils.findRequiredViewAsType(source, R.id.tab_title_recycler_view, "field 'tabTitleRcv'", RecyclerView.class);
    // Both clickable views call the same onViewClicked, which must tell them apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.view_root, "method 'onViewClicked'");
    rootView = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // one has been handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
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
    GiftChooseDialogFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.recyclerViewDot = null;
    target.layoutGift = null;
    target.tabTitleRcv = null;

    rootView.setOnClickListener(null);
    rootView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
