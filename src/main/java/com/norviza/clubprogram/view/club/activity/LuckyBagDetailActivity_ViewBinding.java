/*
 * Binds the fourteen views of LuckyBagDetailActivity's layout into its @BindView fields and clears
 * them again. The constructor looks each view up by id in source and assigns it to the matching
 * field; unbind sets every field back to null and may run only once.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class LuckyBagDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks that unbind has already run.
   */
  private LuckyBagDetailActivity target;

  @UiThread
  public LuckyBagDetailActivity_ViewBinding(LuckyBagDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view has another type, so the layout must contain all fourteen ids with these types.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.luckyBagDescTv = Utils.findRequiredViewAsType(source, R.id.tv_lucky_bag_desc, "field 'luckyBagDescTv'", TextView.class);
    target.luckyBagBackgroundImg = Utils.findRequiredViewAsType(source, R.id.img_lucky_bag_background, "field 'luckyBagBackgroundImg'", ImageView.class);
    target.luckyBagNameImg = Utils.findRequiredViewAsType(source, R.id.img_lucky_bag_name, "field 'luckyBagNameImg'", ImageView.class);
    target.tipForLuckyBagTv = Utils.findRequiredViewAsType(source, R.id.tv_tip_for_lucky_bag, "field 'tipForLuckyBagTv'", TextView.class);
    target.userLuckyBagTabImg = Utils.findRequiredViewAsType(source, R.id.img_user_lucky_bag_tab, "field 'userLuckyBagTabImg'", ImageView.class);
    target.fragmentTabImg = Utils.findRequiredViewAsType(source, R.id.img_fragment_tab, "field 'fragmentTabImg'", ImageView.class);
    target.luckyBagTabImg = Utils.findRequiredViewAsType(source, R.id.img_lucky_bag_tab, "field 'luckyBagTabImg'", ImageView.class);
    target.fragmentTopInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_fragment_top_info, "field 'fragmentTopInfoLayout'", FrameLayout.class);
    target.myFragmentCountTv = Utils.findRequiredViewAsType(source, R.id.tv_my_fragment_count, "field 'myFragmentCountTv'", TextView.class);
    target.fragmentRecordTv = Utils.findRequiredViewAsType(source, R.id.tv_fragment_record, "field 'fragmentRecordTv'", TextView.class);
    target.luckyBagRuleImg = Utils.findRequiredViewAsType(source, R.id.img_lucky_bag_rule, "field 'luckyBagRuleImg'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.layoutLuckyBagDetailContent = Utils.findRequiredViewAsType(source, R.id.layout_lucky_bag_detail_content, "field 'layoutLuckyBagDetailContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyBagDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code touching them must not run after
    // unbind.
    target.recyclerView = null;
    target.luckyBagDescTv = null;
    target.luckyBagBackgroundImg = null;
    target.luckyBagNameImg = null;
    target.tipForLuckyBagTv = null;
    target.userLuckyBagTabImg = null;
    target.fragmentTabImg = null;
    target.luckyBagTabImg = null;
    target.fragmentTopInfoLayout = null;
    target.myFragmentCountTv = null;
    target.fragmentRecordTv = null;
    target.luckyBagRuleImg = null;
    target.swipeLayout = null;
    target.layoutLuckyBagDetailContent = null;
  }
}
