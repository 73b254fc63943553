/*
 * Connects SettingActivity to its layout and routes its clicks back to it. The constructor looks
 * up each required view by id under source and stores seven TextViews into the activity's fields.
 * It also attaches a debouncing click listener to fifteen views, each forwarding to
 * target.onClick, and keeps every clicked view in a private field. unbind must follow the
 * constructor exactly once: it clears the activity's fields, detaches every listener and drops the
 * stored views, and a second call throws.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners, including rows such as
   * layout_clear_cache that have no field on the activity.
   */
  private View viewLogout;

  private View viewTeenRefund;

  private View viewGuideSetting;

  private View viewClearCache;

  private View viewAbout;

  private View viewUserAgreement;

  private View viewUserSecret;

  private View viewTeenModel;

  private View viewUnregister;

  private View viewAboutWeb;

  private View viewMyBlacklist;

  private View viewCallSetting;

  private View viewPushSetting;

  private View viewThirdPartyInfo;

  private View viewCollectedInfo;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused for each click target: it is found once, cast into the activity field when there is
    // one, remembered in a private field, then given its listener.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView;
    // the quoted text only names the field in that error.
    target.tvUpdateVersion = Utils.findRequiredViewAsType(source, R.id.tv_update_version, "field 'tvUpdateVersion'", TextView.class);
    target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tvClearCache'", TextView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    // The view is looked up once and then cast, so the same instance serves as the activity field,
    // the stored reference and the listener host.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    viewLogout = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has reset, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick, so the activity has to tell the fifteen views
        // apart by v's id.
        target.onClick(v);
      }
    });
    target.tvNewVersionNotice = Utils.findRequiredViewAsType(source, R.id.tv_new_version_notice, "field 'tvNewVersionNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_teen_refund, "field 'teenRefundTv' and method 'onClick'");
    target.teenRefundTv = Utils.castView(view, R.id.tv_teen_refund, "field 'teenRefundTv'", TextView.class);
    viewTeenRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guide_setting, "field 'guideSettingTv' and method 'onClick'");
    target.guideSettingTv = Utils.castView(view, R.id.tv_guide_setting, "field 'guideSettingTv'", TextView.class);
    viewGuideSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This row has no field on the activity; only its listener is bound, so viewClearCache is the
    // sole reference kept for unbinding.
    view = Utils.findRequiredView(source, R.id.layout_clear_cache, "method 'onClick'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about, "method 'onClick'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onClick'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_secret, "method 'onClick'");
    viewUserSecret = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teen_model, "method 'onClick'");
    viewTeenModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unregister, "method 'onClick'");
    viewUnregister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about_web, "method 'onClick'");
    viewAboutWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_blacklist, "method 'onClick'");
    viewMyBlacklist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_setting, "method 'onClick'");
    viewCallSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_push_setting, "method 'onClick'");
    viewPushSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_third_party_info, "method 'onClick'");
    viewThirdPartyInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_collected_info, "method 'onClick'");
    viewCollectedInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    SettingActivity target = this.target;
    // A second unbind, or one after the bindings were cleared, fails here instead of touching null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field clearing so the guard above trips on any later call.
    this.target = null;

    // Only the seven fields the constructor assigned are cleared; click-only rows never had
    // activity fields.
    target.tvUpdateVersion = null;
    target.tvClearCache = null;
    target.tvCacheSize = null;
    target.tvLogout = null;
    target.tvNewVersionNotice = null;
    target.teenRefundTv = null;
    target.guideSettingTv = null;

    // The anonymous listeners capture target, so removing them stops any view that outlives unbind
    // from keeping the activity reachable.
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewTeenRefund.setOnClickListener(null);
    viewTeenRefund = null;
    viewGuideSetting.setOnClickListener(null);
    viewGuideSetting = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewUserSecret.setOnClickListener(null);
    viewUserSecret = null;
    viewTeenModel.setOnClickListener(null);
    viewTeenModel = null;
    viewUnregister.setOnClickListener(null);
    viewUnregister = null;
    viewAboutWeb.setOnClickListener(null);
    viewAboutWeb = null;
    viewMyBlacklist.setOnClickListener(null);
    viewMyBlacklist = null;
    viewCallSetting.setOnClickListener(null);
    viewCallSetting = null;
    viewPushSetting.setOnClickListener(null);
    viewPushSetting = null;
    viewThirdPartyInfo.setOnClickListener(null);
    viewThirdPartyInfo = null;
    viewCollectedInfo.setOnClickListener(null);
    viewCollectedInfo = null;
  }
}
