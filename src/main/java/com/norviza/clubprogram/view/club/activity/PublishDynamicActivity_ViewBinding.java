/*
 * Connects a PublishDynamicActivity instance to the views of its inflated layout and forwards taps
 * on eight of them to the activity's single onClick method. The constructor looks up each required
 * view by id and stores it in the matching field of the activity, casting where the field has a
 * narrower type. For each clickable view it also keeps its own reference, so the listener can be
 * removed later. unbind reverses this once: it clears the activity's fields first and then
 * detaches the listeners through those kept references. The constructor runs on the UI thread
 * against an already inflated layout, and unbind may be called only one time.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.honey.online.R;
import com.norviza.clubprogram.widget.SwitchButton;

public class PublishDynamicActivity_ViewBinding implements Unbinder {

    /**
     * Activity that receives the views; unbind sets this to null, and that null is how a second
     * unbind call is detected.
     */
    private PublishDynamicActivity target;

    /**
     * Kept apart from target.imageAddPic because unbind clears the activity fields before it
     * removes listeners; the same holds for the other view fields below.
     */
    private View viewImageAddPic;

    private View viewImageAddVoice;

    private View viewLayoutFirstDiamond;

    private View viewLayoutSecondDiamond;

    private View viewLayoutThirdDiamond;

    private View viewLayoutSummon;

    private View viewIvCloseVoice;

    private View viewLayoutVoice;

    @UiThread
    public PublishDynamicActivity_ViewBinding(PublishDynamicActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent from the source layout, and the description
        // string is what appears in that error message.
        View view = Utils.findRequiredView(source, R.id.image_add_pic, "field 'imageAddPic' and method 'onClick'");
        // imageAddPic is stored as a plain View, so no type check happens here, unlike the
        // castView calls further down.
        target.imageAddPic = view;
        this.viewImageAddPic = view;
        // The debouncing listener drops extra clicks that arrive before it re-enables itself, so a
        // quick double tap reaches onClick once; every clickable view here funnels into the same
        // onClick, which must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_add_voice, "field 'imageAddVoice' and method 'onClick'");
        target.imageAddVoice = view;
        this.viewImageAddVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType combines the lookup with a type check and throws if the view in
        // the layout is not a ViewGroup.
        target.layoutDynamicPicContainer = Utils.findRequiredViewAsType(source, R.id.layout_dynamic_pic_container, "field 'layoutDynamicPicContainer'",
                ViewGroup.class);
        target.etDynamicContent = Utils.findRequiredViewAsType(source, R.id.et_dynamic_content, "field 'etDynamicContent'", EditText.class
        );
        target.tvLocationInfo = Utils.findRequiredViewAsType(source, R.id.tv_location_info, "field 'tvLocationInfo'", TextView.class);
        target.checkShowCityCode = Utils.findRequiredViewAsType(source, R.id.check_show_city_code, "field 'checkShowCityCode'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.layout_first_diamond, "field 'layoutFirstDiamond' and method 'onClick'");
        // castView throws if the layout's view is not a TextView; the field type decides the cast,
        // not the id name.
        target.layoutFirstDiamond = Utils.castView(view, R.id.layout_first_diamond, "field 'layoutFirstDiamond'", TextView.class);
        this.viewLayoutFirstDiamond = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_second_diamond, "field 'layoutSecondDiamond' and method 'onClick'");
        target.layoutSecondDiamond = Utils.castView(view, R.id.layout_second_diamond, "field 'layoutSecondDiamond'", FrameLayout.class);
        this.viewLayoutSecondDiamond = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_third_diamond, "field 'layoutThirdDiamond' and method 'onClick'");
        target.layoutThirdDiamond = Utils.castView(view, R.id.layout_third_diamond, "field 'layoutThirdDiamond'", FrameLayout.class);
        this.viewLayoutThirdDiamond = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutDiamond = Utils.findRequiredViewAsType(source, R.id.layout_diamond, "field 'layoutDiamond'", LinearLayout.class);
        target.flexLayoutTopic = Utils.findRequiredViewAsType(source, R.id.flex_layout_topic, "field 'flexLayoutTopic'", FlexboxLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_summon, "field 'layoutSummon' and method 'onClick'");
        target.layoutSummon = Utils.castView(view, R.id.layout_summon, "field 'layoutSummon'", FrameLayout.class);
        this.viewLayoutSummon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvSummon = Utils.findRequiredViewAsType(source, R.id.tv_summon, "field 'tvSummon'", TextView.class);
        target.tvSummonFree = Utils.findRequiredViewAsType(source, R.id.tv_summon_free, "field 'tvSummonFree'", TextView.class);
        // The voice indicator must be a LottieAnimationView in the layout, or binding fails at
        // this point.
        target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", LottieAnimationView.class);
        target.ivVoiceControl = Utils.findRequiredViewAsType(source, R.id.iv_voice_control,
                "field 'ivVoiceControl'", ImageView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close_voice, "field 'ivCloseVoice' and method 'onClick'");
        target.ivCloseVoice = Utils.castView(view, R.id.iv_close_voice, "field 'ivCloseVoice'", ImageView.class);
        this.viewIvCloseVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_voice, "field 'layoutVoice' and method 'onClick'");
        target.layoutVoice = Utils.castView(view, R.id.layout_voice, "field 'layoutVoice'", FrameLayout.class);
        this.viewLayoutVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.scrollerView = Utils.findRequiredViewAsType(source, R.id.scrollerView, "field 'scrollerView'", ScrollView.class);
        // The id is the generic checkbox while the field is publishCheckbox; the layout must use
        // exactly that id.
        target.publishCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'publishCheckbox'", android.widget.CheckBox.class);
        target.forwardCheckbox = Utils.findRequiredViewAsType(source, R.id.forward_checkbox, "field 'forwardCheckbox'", CheckBox.class);
        target.tvInputInfo = Utils.findRequiredViewAsType(source, R.id.tv_input_info, "field 'tvInputInfo'", TextView.class);
        target.viewForwardStatus = Utils.findRequiredViewAsType(source, R.id.view_forward_status, "field 'viewForwardStatus'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishDynamicActivity target = this.target;
        // A null target means unbind already ran, so a second call is an error rather than a
        // no-op.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes any later unbind call fail at the check above.
            this.target = null;
            target.imageAddPic = null;
            target.imageAddVoice = null;
            target.layoutDynamicPicContainer = null;
            target.etDynamicContent = null;
            target.tvLocationInfo = null;
            target.checkShowCityCode = null;
            target.layoutFirstDiamond = null;
            target.layoutSecondDiamond = null;
            target.layoutThirdDiamond = null;
            target.layoutDiamond = null;
            target.flexLayoutTopic = null;
            target.layoutSummon = null;
            target.tvSummon = null;
            target.tvSummonFree = null;
            target.ivVoice = null;
            target.ivVoiceControl = null;
            target.tvDuration = null;
            target.ivCloseVoice = null;
            target.layoutVoice = null;
            target.scrollerView = null;
            target.publishCheckbox = null;
            target.forwardCheckbox = null;
            target.tvInputInfo = null;
            target.viewForwardStatus = null;
            // Removing a listener drops the anonymous listener, which holds the activity, so the
            // view no longer keeps the activity reachable through it.
            this.viewImageAddPic.setOnClickListener((View.OnClickListener) null);
            this.viewImageAddPic = null;
            this.viewImageAddVoice.setOnClickListener((View.OnClickListener) null);
            this.viewImageAddVoice = null;
            this.viewLayoutFirstDiamond.setOnClickListener((View.OnClickListener) null);
            this.viewLayoutFirstDiamond = null;
            this.viewLayoutSecondDiamond.setOnClickListener((View.OnClickListener) null);
            this.viewLayoutSecondDiamond = null;
            this.viewLayoutThirdDiamond.setOnClickListener((View.OnClickListener) null);
            this.viewLayoutThirdDiamond = null;
            this.viewLayoutSummon.setOnClickListener((View.OnClickListener) null);
            this.viewLayoutSummon = null;
            this.viewIvCloseVoice.setOnClickListener((View.OnClickListener) null);
            this.viewIvCloseVoice = null;
            this.viewLayoutVoice.setOnClickListener((View.OnClickListener) null);
            this.viewLayoutVoice = null;
        }
    }
}
