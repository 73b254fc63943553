/*
 * Connects WishListDialogFragment's annotated view fields and its onViewClicked handler to the
 * inflated dialog layout, and undoes that in unbind. The constructor first fills the fields that
 * only display state. For each clickable id it then looks up the view, stores it in a private
 * field and installs a debouncing listener that forwards to onViewClicked. The second add button
 * and the second help icon are also cast into target fields, while the other clickable views are
 * kept only here. unbind nulls the target's fields, detaches every listener and throws
 * IllegalStateException on a second call.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

public class WishListDialogFragment_ViewBinding implements Unbinder {
  private WishListDialogFragment target;

  /**
   * These private references to the ten clickable views let unbind detach their listeners; only
   * two of them are also fields on the target.
   */
  private View tvAddWish2;

  private View imgHelp2;

  private View ivClose;

  private View viewChooseGift;

  private View viewChooseGiftNum;

  private View imgHelp1;

  private View viewRoot;

  private View viewChooseGiftThanksWay;

  private View tvAddWishGift;

  private View tvAddWish;

  @UiThread
  public WishListDialogFragment_ViewBinding(final WishListDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class, so a layout that drops one of these ids fails as soon as the dialog's view is
    // bound.
    target.femaleNoWishLayout = Utils.findRequiredViewAsType(source, R.id.view_female_no_wish, "field 'femaleNoWishLayout'", LinearLayout.class);
    target.addingWishLayout = Utils.findRequiredViewAsType(source, R.id.view_adding_wish, "field 'addingWishLayout'", LinearLayout.class);
    target.hasWishLayout = Utils.findRequiredViewAsType(source, R.id.view_has_wish_list, "field 'hasWishLayout'", LinearLayout.class);
    target.giftNameTv = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'giftNameTv'", TextView.class);
    target.giftNumTv = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'giftNumTv'", TextView.class);
    target.thanksWayTv = Utils.findRequiredViewAsType(source, R.id.tv_thanks_way, "field 'thanksWayTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView followed by castView lets the same view serve as the addWishTv2 field and
    // as a click source.
    view = Utils.findRequiredView(source, R.id.tv_add_wish2, "field 'addWishTv2' and method 'onViewClicked'");
    target.addWishTv2 = Utils.castView(view, R.id.tv_add_wish2, "field 'addWishTv2'", TextView.class);
    tvAddWish2 = view;
    // DebouncingOnClickListener ignores a click that comes right after one it just handled, so a
    // quick double tap reaches onViewClicked once. Every listener here passes the clicked view so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_help2, "field 'helpImg2' and method 'onViewClicked'");
    target.helpImg2 = Utils.castView(view, R.id.img_help2, "field 'helpImg2'", ImageView.class);
    imgHelp2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id and the ones after it are bound only for clicks; the target has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_add_wish, "method 'onViewClicked'");
    tvAddWish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_choose_gift, "method 'onViewClicked'");
    viewChooseGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_choose_gift_num, "method 'onViewClicked'");
    viewChooseGiftNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_root, "method 'onViewClicked'");
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_choose_gift_thanks_way, "method 'onViewClicked'");
    viewChooseGiftThanksWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_wish_gift, "method 'onViewClicked'");
    tvAddWishGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_help1, "method 'onViewClicked'");
    imgHelp1 = view;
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
    WishListDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind fail at the check above.
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.femaleNoWishLayout = null;
    target.addingWishLayout = null;
    target.hasWishLayout = null;
    target.giftNameTv = null;
    target.giftNumTv = null;
    target.thanksWayTv = null;
    target.recyclerView = null;
    target.addWishTv2 = null;
    target.tipTv = null;
    target.helpImg2 = null;

    // Listeners are removed from the stored views, because the anonymous listeners hold the
    // target.
    tvAddWish2.setOnClickListener(null);
    tvAddWish2 = null;
    imgHelp2.setOnClickListener(null);
    imgHelp2 = null;
    tvAddWish.setOnClickListener(null);
    tvAddWish = null;
    ivClose.setOnClickListener(null);
    ivClose = null;
    viewChooseGift.setOnClickListener(null);
    viewChooseGift = null;
    viewChooseGiftNum.setOnClickListener(null);
    viewChooseGiftNum = null;
    viewRoot.setOnClickListener(null);
    viewRoot = null;
    viewChooseGiftThanksWay.setOnClickListener(null);
    viewChooseGiftThanksWay = null;
    tvAddWishGift.setOnClickListener(null);
    tvAddWishGift = null;
    imgHelp1.setOnClickListener(null);
    imgHelp1 = null;
  }
}
