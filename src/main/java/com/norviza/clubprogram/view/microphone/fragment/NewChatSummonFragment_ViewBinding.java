/*
 * Connects the summon fragment's widgets to its fields. The constructor looks up each view by
 * resource id inside the inflated root, casts it, and stores it on the fragment. unbind() later
 * sets every one of those fields back to null. Between the two calls the binding holds the
 * fragment in target, and that same field marks the binding as cleared, so unbind() works once per
 * binding.
 */
package com.norviza.clubprogram.view.microphone.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.honey.online.R;

public class NewChatSummonFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind(). A null here is what makes a
     * repeated unbind() throw.
     */
    private NewChatSummonFragment target;

    /**
     * Must run on the main thread, because it reads the view tree. source must be the already
     * inflated layout that contains every id below.
     */
    @UiThread
    public NewChatSummonFragment_ViewBinding(NewChatSummonFragment target, View source) {
        this.target = target;

        // Each lookup fails fast: a missing id or a view of another class makes
        // findRequiredViewAsType throw IllegalStateException, and the quoted field text appears
        // only in that message. For example, if the layout lacks tv_summon_time_tip, the exception
        // names field 'tvSummonTimeTip'. The fields above it are already set and those after it
        // stay unassigned.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
        target.callTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'callTitleTv'", TextView.class);
        target.callLineTv = Utils.findRequiredViewAsType(source, R.id.line_call, "field 'callLineTv'", TextView.class);
        target.videoTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'videoTitleTv'", TextView.class);
        target.videoLineTv = Utils.findRequiredViewAsType(source, R.id.line_video, "field 'videoLineTv'", TextView.class);
        target.callLayout = Utils.findRequiredViewAsType(source, R.id.layout_call, "field 'callLayout'", LinearLayout.class);
        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'videoLayout'", LinearLayout.class);

        //新的召集令
        target.layoutSummon = Utils.findRequiredViewAsType(source, R.id.layout_summon, "field 'layoutSummon'", CoordinatorLayout.class);
        target.topicRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recycler_view, "field 'topicRecyclerView'", RecyclerView.class);
        target.tvSummonContent = Utils.findRequiredViewAsType(source, R.id.tv_summon_content, "field 'tvSummonContent'", TextView.class);
        target.tvSummonDetail = Utils.findRequiredViewAsType(source, R.id.tv_summon_detail, "field 'tvSummonDetail'", TextView.class);
        target.tvSummonTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_summon_time_tip, "field 'tvSummonTimeTip'", TextView.class);

        target.layoutSummonGoing = Utils.findRequiredViewAsType(source, R.id.layout_summon_going, "field 'layoutSummonGoing'", RelativeLayout.class);
        target.tvGirlCount = Utils.findRequiredViewAsType(source, R.id.tv_girl_count, "field 'tvGirlCount'", TextView.class);
        // The XML must declare these ids as LottieAnimationView or a subclass. A plain ImageView
        // with the same id fails the type check.
        target.ivSummonAnimation = Utils.findRequiredViewAsType(source, R.id.iv_summon_animation, "field 'ivSummonAnimation'", LottieAnimationView.class);
        target.layoutSummonGirlMessage = Utils.findRequiredViewAsType(source, R.id.layout_summon_girl_message, "field 'layoutSummonGirlMessage'", RelativeLayout.class);
        target.imgMinifyCalling = Utils.findRequiredViewAsType(source, R.id.img_minify_calling, "field 'imgMinifyCalling'", ImageView.class);
        target.animMiniWordCalling = Utils.findRequiredViewAsType(source,R.id.anim_mini_word_calling,"field 'animMiniWordCalling'",LottieAnimationView.class);

        // These ids are required just like the earlier ones, so one layout must hold all of them
        // at once.
        target.tvPubContent = Utils.findRequiredViewAsType(source, R.id.tv_pub_content, "field 'tvPubContent'", TextView.class);
        target.tvPubDetail = Utils.findRequiredViewAsType(source, R.id.tv_pub_detail, "field 'tvPubDetail'", TextView.class);
        target.tvGirlPubCount = Utils.findRequiredViewAsType(source, R.id.tv_girl_pub_count, "field 'tvGirlPubCount'", TextView.class);
        target.animPubSmall = Utils.findRequiredViewAsType(source, R.id.anim_mini_pub_calling, "field 'animPubSmall'", LottieAnimationView.class);
        target.animPubBig = Utils.findRequiredViewAsType(source, R.id.iv_pub_animation, "field 'animPubBig'", LottieAnimationView.class);
        target.viewPubGoingBig = Utils.findRequiredViewAsType(source, R.id.layout_pub_going, "field 'viewPubGoingBig'", RelativeLayout.class);
        target.layoutPubGirlMessage = Utils.findRequiredViewAsType(source, R.id.layout_pub_girl_message, "field 'layoutPubGirlMessage'", RelativeLayout.class);
        target.imgMinifyPub = Utils.findRequiredViewAsType(source, R.id.img_minify_pub, "field 'imgMinifyPub'", ImageView.class);
    }

    /**
     * Because of CallSuper, an override must still call this body, or the fragment keeps its
     * views.
     */
    @Override
    @CallSuper
    public void unbind() {
        NewChatSummonFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clears the same 26 fields the constructor set, so the fragment stops referencing the old
        // views once they are torn down. Any field bound above needs a matching null here.
        target.viewpager = null;
        target.callTitleTv = null;
        target.callLineTv = null;
        target.videoTitleTv = null;
        target.videoLineTv = null;
        target.callLayout = null;
        target.videoLayout = null;

        //新的召集令
        target.layoutSummon = null;
        target.topicRecyclerView = null;
        target.tvSummonContent = null;
        target.tvSummonDetail = null;
        target.tvSummonTimeTip = null;
        target.layoutSummonGoing = null;
        target.tvGirlCount = null;
        target.ivSummonAnimation = null;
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
    }
}
