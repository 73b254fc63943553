/*
 * Finds the price labels, the three tier items, the price container and the confirm button in the
 * inflated dialog view and assigns them to the VoiceChooseFragment's fields. The three items and
 * button1 each get a listener that forwards to the fragment's single onViewClicked, which tells
 * them apart by id. unbind clears the fields and detaches the listeners so the fragment no longer
 * holds the views.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class VoiceChooseFragment_ViewBinding implements Unbinder {
  private VoiceChooseFragment target;

  /**
   * Kept only so unbind can detach the listener set on item_price_one.
   */
  private View view7f0901e2;

  private View view7f0901e4;

  private View view7f0901e3;

  private View view7f0900dd;

  public VoiceChooseFragment_ViewBinding(final VoiceChooseFragment target, View source) {
    this.target = target;

    View view;
    target.tvPriceOne = Utils.findRequiredViewAsType(source, R.id.tv_price_one, "field 'tvPriceOne'", TextView.class);
    target.tvPriceTwo = Utils.findRequiredViewAsType(source, R.id.tv_price_two, "field 'tvPriceTwo'", TextView.class);
    target.tvPriceThree = Utils.findRequiredViewAsType(source, R.id.tv_price_three, "field 'tvPriceThree'", TextView.class);
    // One lookup serves both the field and the click binding; castView throws if the view found is
    // not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.item_price_one, "field 'itemPriceOne' and method 'onViewClicked'");
    target.itemPriceOne = Utils.castView(view, R.id.item_price_one, "field 'itemPriceOne'", LinearLayout.class);
    view7f0901e2 = view;
    // A DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast double
    // tap on a tier or on confirm reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_price_two, "field 'itemPriceTwo' and method 'onViewClicked'");
    target.itemPriceTwo = Utils.castView(view, R.id.item_price_two, "field 'itemPriceTwo'", LinearLayout.class);
    view7f0901e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_price_three, "field 'itemPriceThree' and method 'onViewClicked'");
    target.itemPriceThree = Utils.castView(view, R.id.item_price_three, "field 'itemPriceThree'", LinearLayout.class);
    view7f0901e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutVoicePrice = Utils.findRequiredViewAsType(source, R.id.layout_voice_price, "field 'layoutVoicePrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button1, "method 'onViewClicked'");
    view7f0900dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is nulled;
    // a second unbind throws.
    VoiceChooseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPriceOne = null;
    target.tvPriceTwo = null;
    target.tvPriceThree = null;
    target.itemPriceOne = null;
    target.itemPriceTwo = null;
    target.itemPriceThree = null;
    target.layoutVoicePrice = null;

    view7f0901e2.setOnClickListener(null);
    view7f0901e2 = null;
    view7f0901e4.setOnClickListener(null);
    view7f0901e4 = null;
    view7f0901e3.setOnClickListener(null);
    view7f0901e3 = null;
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
  }
}
