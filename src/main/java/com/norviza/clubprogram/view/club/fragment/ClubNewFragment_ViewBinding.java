/*
 * Looks up the fragment's views by id under a given root view and assigns them to the fragment's
 * fields. Four of them (the appearance card image and the girl-join, boy-status and
 * girl-experience-open texts) get debouncing click listeners that all forward to the fragment's
 * single onViewClicked. All lookups happen in the constructor, so the root must already hold the
 * inflated layout. unbind reverses the work: it nulls the fragment's fields and detaches the four
 * listeners, and it may run only once.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;
import com.stx.xmarqueeview.XMarqueeView;

/**
 * Binding object for one fragment instance; it stays valid until unbind is called.
 */
public class ClubNewFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private ClubNewFragment target;

    /**
     * The four clickable views are kept here so unbind can remove their listeners without
     * searching the layout again.
     */
    private View view7f0901ec;
    private View view7f0905f3;
    private View view7f090557;
    private View view7f0905f1;

    /**
     * source is the root searched for every id; findRequiredView and findRequiredViewAsType fail
     * at once if an id is absent or has the wrong type, so the layout and these ids must change
     * together.
     */
    public ClubNewFragment_ViewBinding(final ClubNewFragment target, View source) {
        this.target = target;

        View view;
        target.tvNameClub = Utils.findRequiredViewAsType(source, R.id.tv_name_club, "field 'tvNameClub'", TextView.class);
        target.ivClubBadge = Utils.findRequiredViewAsType(source, R.id.iv_club_badge, "field 'ivClubBadge'", ImageView.class);
        // A clickable view is fetched as a plain View first so the same reference can be stored
        // for unbind, cast for the typed field, and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_appearance_card, "field 'ivAppearanceCard' and method 'onViewClicked'");
        target.ivAppearanceCard = Utils.castView(view, R.id.iv_appearance_card, "field 'ivAppearanceCard'", ImageView.class);
        view7f0901ec = view;
        // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four views call the same handler, so onViewClicked has to branch on the id
                // of the view it receives.
                target.onViewClicked(p0);
            }
        });
        target.tvClubTip = Utils.findRequiredViewAsType(source, R.id.tv_club_tip, "field 'tvClubTip'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.llVideoLook = Utils.findRequiredViewAsType(source, R.id.ll_video_look, "field 'llVideoLook'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_girl_join, "field 'tvGirlJoin' and method 'onViewClicked'");
        target.tvGirlJoin = Utils.castView(view, R.id.tv_girl_join, "field 'tvGirlJoin'", TextView.class);
        view7f0905f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_boy_status, "field 'tvBoyStatus' and method 'onViewClicked'");
        target.tvBoyStatus = Utils.castView(view, R.id.tv_boy_status, "field 'tvBoyStatus'", TextView.class);
        view7f090557 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
        target.recycleViewVideo = Utils.findRequiredViewAsType(source, R.id.recycle_view_video, "field 'recycleViewVideo'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_girl_experience_Open, "field 'tvGirlExperienceOpen' and method 'onViewClicked'");
        target.tvGirlExperienceOpen = Utils.castView(view, R.id.tv_girl_experience_Open, "field 'tvGirlExperienceOpen'", TextView.class);
        view7f0905f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.clubVideoMarquee = Utils.findRequiredViewAsType(source, R.id.clubVideoMarquee, "field 'clubVideoMarquee'", XMarqueeView.class);
    }

    @Override
    public void unbind() {
        ClubNewFragment target = this.target;
        // A repeated unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so every later call hits the check
        // above.
        this.target = null;

        target.tvNameClub = null;
        target.ivClubBadge = null;
        target.ivAppearanceCard = null;
        target.tvClubTip = null;
        target.llTitle = null;
        target.llVideoLook = null;
        target.tvGirlJoin = null;
        target.tvBoyStatus = null;
        target.llBottomButton = null;
        target.recycleViewVideo = null;
        target.tvGirlExperienceOpen = null;
        target.clubVideoMarquee = null;

        // Listeners are removed from the saved views because the fragment's fields were already
        // nulled above.
        view7f0901ec.setOnClickListener(null);
        view7f0901ec = null;
        view7f0905f3.setOnClickListener(null);
        view7f0905f3 = null;
        view7f090557.setOnClickListener(null);
        view7f090557 = null;
        view7f0905f1.setOnClickListener(null);
        view7f0905f1 = null;
    }
}
