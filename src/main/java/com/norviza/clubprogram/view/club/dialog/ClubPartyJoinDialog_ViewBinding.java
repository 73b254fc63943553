/*
 * Binds the views of a ClubPartyJoinDialog to its fields and routes clicks back to it. The
 * constructor looks up each required view in the inflated source view and stores it on the target.
 * For the close image and the report text it also installs a debounced click listener that
 * forwards to target.onClick. unbind reverses this once: it drops the target reference, nulls
 * every bound field and detaches the two listeners, so it must come after the constructor and run
 * a single time.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class ClubPartyJoinDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value here marks the bindings as already released.
   */
  private ClubPartyJoinDialog target;

  /**
   * Kept only so unbind can still remove the close listener after the target's fields have been
   * nulled.
   */
  private View ivCloseListenerView;

  private View tvReportListenerView;

  public ClubPartyJoinDialog_ViewBinding(ClubPartyJoinDialog target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is absent from source, so
    // the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both the close image and the report text call the same target.onClick, which receives
        // the clicked view to tell them apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onClick'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    tvReportListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", TextView.class);
    target.tvPartyDesc = Utils.findRequiredViewAsType(source, R.id.tv_party_desc, "field 'tvPartyDesc'", TextView.class);
    target.layoutPartyDesc = Utils.findRequiredViewAsType(source, R.id.layout_party_desc, "field 'layoutPartyDesc'", LinearLayout.class);
    target.tvPartyNotice = Utils.findRequiredViewAsType(source, R.id.tv_party_notice, "field 'tvPartyNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    ClubPartyJoinDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvReport = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.tvAward = null;
    target.tvPartyDesc = null;
    target.layoutPartyDesc = null;
    target.tvPartyNotice = null;

    ivCloseListenerView.setOnClickListener(null);
    ivCloseListenerView = null;
    tvReportListenerView.setOnClickListener(null);
    tvReportListenerView = null;
  }
}
