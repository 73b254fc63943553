/*
 * Looks up the back label, description, confirm button, reward list and bonus frame by id and
 * assigns them to GameDetailActivity's fields. Each lookup is required, so a layout missing any of
 * these ids fails while binding. unbind nulls all five fields and the stored target, after which
 * the activity must not touch those views.
 */
package com.norviza.clubprogram.view.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class GameDetailActivity_ViewBinding implements Unbinder {
  private GameDetailActivity target;

  @UiThread
  public GameDetailActivity_ViewBinding(GameDetailActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'backTv'", TextView.class);
    target.gameDesTv = Utils.findRequiredViewAsType(source, R.id.tv_game_des, "field 'gameDesTv'", TextView.class);
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.bonusView = Utils.findRequiredViewAsType(source, R.id.view_bonus, "field 'bonusView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailActivity target = this.target;
    // The target is cleared on the first unbind, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.gameDesTv = null;
    target.confirmTv = null;
    target.recyclerView = null;
    target.bonusView = null;
  }
}
