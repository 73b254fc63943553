/*
 * Fills twenty view fields of a ChatSummonFragment from its layout and clears them again. The
 * constructor looks up each view by resource id in the given root view and casts it to the field's
 * type, and unbind nulls the same fields. The two calls form a pair: construct once after the
 * layout exists, and unbind once when the views are discarded, because a second unbind throws.
 */
package com.norviza.clubprogram.view.microphone.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.honey.online.R;

public class ChatSummonFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. Unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private ChatSummonFragment target;

  @UiThread
  public ChatSummonFragment_ViewBinding(ChatSummonFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // from source or the view is not of the given class. A layout change that drops or retypes any
    // of these views therefore fails here, when the binding is created, rather than later.
    target.tvSummonContent = Utils.findRequiredViewAsType(source, R.id.tv_summon_content, "field 'tvSummonContent'", TextView.class);
    target.tvSummonDetail = Utils.findRequiredViewAsType(source, R.id.tv_summon_detail, "field 'tvSummonDetail'", TextView.class);
    target.tvSummonTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_summon_time_tip, "field 'tvSummonTimeTip'", TextView.class);
    target.layoutSummonGoing = Utils.findRequiredViewAsType(source, R.id.layout_summon_going, "field 'layoutSummonGoing'", RelativeLayout.class);
    target.layoutSummon = Utils.findRequiredViewAsType(source, R.id.layout_summon, "field 'layoutSummon'", LinearLayout.class);
    target.tvGirlCount = Utils.findRequiredViewAsType(source, R.id.tv_girl_count, "field 'tvGirlCount'", TextView.class);
    target.ivSummonAnimation = Utils.findRequiredViewAsType(source, R.id.iv_summon_animation, "field 'ivSummonAnimation'", LottieAnimationView.class);
    target.topicRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recycler_view, "field 'topicRecyclerView'", RecyclerView.class);
    target.layoutSummonGirlMessage = Utils.findRequiredViewAsType(source, R.id.layout_summon_girl_message, "field 'layoutSummonGirlMessage'", RelativeLayout.class);
    target.imgMinifyCalling = Utils.findRequiredViewAsType(source, R.id.img_minify_calling, "field 'imgMinifyCalling'", ImageView.class);
    target.animMiniWordCalling = Utils.findRequiredViewAsType(source, R.id.anim_mini_word_calling, "field 'animMiniWordCalling'", LottieAnimationView.class);
    target.tvPubContent = Utils.findRequiredViewAsType(source, R.id.tv_pub_content, "field 'tvPubContent'", TextView.class);
    target.tvPubDetail = Utils.findRequiredViewAsType(source, R.id.tv_pub_detail, "field 'tvPubDetail'", TextView.class);
    target.tvGirlPubCount = Utils.findRequiredViewAsType(source, R.id.tv_girl_pub_count, "field 'tvGirlPubCount'", TextView.class);
    // Field names and ids differ here and on the next lines: animPubSmall comes from
    // anim_mini_pub_calling, animPubBig from iv_pub_animation, and viewPubGoingBig from
    // layout_pub_going. Search by id when tracing these views in the layout.
    target.animPubSmall = Utils.findRequiredViewAsType(source, R.id.anim_mini_pub_calling, "field 'animPubSmall'", LottieAnimationView.class);
    target.animPubBig = Utils.findRequiredViewAsType(source, R.id.iv_pub_animation, "field 'animPubBig'", LottieAnimationView.class);
    target.viewPubGoingBig = Utils.findRequiredViewAsType(source, R.id.layout_pub_going, "field 'viewPubGoingBig'", RelativeLayout.class);
    target.layoutPubGirlMessage = Utils.findRequiredViewAsType(source, R.id.layout_pub_girl_message, "field 'layoutPubGirlMessage'", RelativeLayout.class);
    target.imgMinifyPub = Utils.findRequiredViewAsType(source, R.id.img_minify_pub, "field 'imgMinifyPub'", ImageView.class);
    target.tvGameContent = Utils.findRequiredViewAsType(source, R.id.tv_game_content, "field 'tvGameContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable after the field is cleared, so its views can
    // still be nulled below.
    ChatSummonFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, which exposes a double cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the view tree, so the views can be
    // collected while the fragment object lives on. Any code that reads these fields after unbind
    // sees null.
    target.tvSummonContent = null;
    target.tvSummonDetail = null;
    target.tvSummonTimeTip = null;
    target.layoutSummonGoing = null;
    target.layoutSummon = null;
    target.tvGirlCount = null;
    target.ivSummonAnimation = null;
    target.topicRecyclerView = null;
    target.layoutSummonGirlMessage = null;
    target.imgMinifyCalling = null;
    target.animMiniWordCalling = null;
    target.tvPubContent = null;
    target.tvPubDetail = null;
    target.tvGirlPubCount = null;
    target.animPubSmall = null;
    target.animPubBig = null;
    target.viewPubGoingBig = null;
    target.layoutPubGirlMessage = null;
    target.imgMinifyPub = null;
    target.tvGameContent = null;
  }
}
