/*
 * Connects a ClubGameActivity to its layout. It assigns the pager and both tab texts to the
 * activity's fields and routes clicks on the two tabs and the back icon to onViewClicked through
 * debouncing listeners. It keeps its own references to the three clickable views so unbind can
 * detach their listeners, then nulls both its fields and the activity's.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class ClubGameActivity_ViewBinding implements Unbinder {
  private ClubGameActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the back icon has no matching field in the
   * activity.
   */
  private View realWordTabView;

  private View adventureTabView;

  private View backIconView;

  @UiThread
  public ClubGameActivity_ViewBinding(ClubGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClubGameActivity_ViewBinding(final ClubGameActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
    View view;
    // The lookup and the type cast are separate steps because the same view is also kept here and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_real_word_tab, "field 'tvRealWordTab' and method 'onViewClicked'");
    target.tvRealWordTab = Utils.castView(view, R.id.tv_real_word_tab, "field 'tvRealWordTab'", TextView.class);
    realWordTabView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_adventure_tab, "field 'tvAdventureTab' and method 'onViewClicked'");
    target.tvAdventureTab = Utils.castView(view, R.id.tv_adventure_tab, "field 'tvAdventureTab'", TextView.class);
    adventureTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back icon is looked up only for its click, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.im_back_icon, "method 'onViewClicked'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tvRealWordTab = null;
    target.tvAdventureTab = null;

    // Detaching the listeners leaves the views with no reference back to the activity after
    // unbind.
    realWordTabView.setOnClickListener(null);
    realWordTabView = null;
    adventureTabView.setOnClickListener(null);
    adventureTabView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
  }
}
