/*
 * Binds GroupPickContactsActivity's title buttons, list and sidebar to views found by id under a
 * root view. Clicks on both title buttons go to the activity's onViewClicked through ButterKnife's
 * debouncing listener, which drops a repeat click that arrives before its posted reset runs.
 * unbind clears the fields and listeners and may run only once.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.widget.SideBar;

public class GroupPickContactsActivity_ViewBinding implements Unbinder {
  private GroupPickContactsActivity target;

  private View tvTitleCancelClickView;
  private View tvTitleFinishClickView;

  /**
   * Searches the window's decor view, so the activity's layout must already be set.
   */
  public GroupPickContactsActivity_ViewBinding(GroupPickContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupPickContactsActivity_ViewBinding(final GroupPickContactsActivity target,
                                               View source) {
    this.target = target;

    View view;
    // Each title button is looked up untyped, so the same View gets the listener and is kept for
    // unbind. A missing id or a wrong type throws IllegalStateException naming the field.
    view = Utils.findRequiredView(source, R.id.tv_title_cancel, "field 'tvTitleCancel' and method 'onViewClicked'");
    target.tvTitleCancel = Utils.castView(view, R.id.tv_title_cancel, "field 'tvTitleCancel'", TextView.class);
    tvTitleCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_finish, "field 'tvTitleFinish' and method 'onViewClicked'");
    target.tvTitleFinish = Utils.castView(view, R.id.tv_title_finish, "field 'tvTitleFinish'", TextView.class);
    tvTitleFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
  }

  @Override
  public void unbind() {
    GroupPickContactsActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCancel = null;
    target.tvTitleFinish = null;
    target.recycleView = null;
    target.sidebar = null;

    // Listeners are detached through the kept views, because the activity fields above are already
    // null.
    tvTitleCancelClickView.setOnClickListener(null);
    tvTitleCancelClickView = null;
    tvTitleFinishClickView.setOnClickListener(null);
    tvTitleFinishClickView = null;
  }
}
