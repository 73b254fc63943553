/*
 * Finds the required recycler_view by id and stores it in GameListActivity's recycleView field.
 * unbind clears that field and the stored target, and a second unbind throws.
 */
package com.norviza.clubprogram.view.main.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class GameListActivity_ViewBinding implements Unbinder {
  private GameListActivity target;

  @UiThread
  public GameListActivity_ViewBinding(GameListActivity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameListActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
