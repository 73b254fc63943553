/*
 * Binds four views of the dialog's layout into the target dialog's fields when constructed, and
 * routes a click on any of them to the dialog's single onClick(View). Each clickable view is also
 * kept in a field of its own so that unbind() can detach its listener. unbind() then clears both
 * the dialog's fields and those kept views, and it may be called only once per binding.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class RequestReturnRedPackageDialog_ViewBinding implements Unbinder {
    /**
     * Holds the bound dialog until unbind() runs. Null afterwards, which is how a second unbind()
     * is detected.
     */
    private RequestReturnRedPackageDialog target;

    /**
     * These four views are kept only so unbind() can remove their click listeners. They point to
     * the same objects that were assigned into the dialog's fields.
     */
    private View ivCloseView;
    private View agreeCancelPartyView;
    private View disagreeCancelPartyView;
    private View cancelView;

    public RequestReturnRedPackageDialog_ViewBinding(RequestReturnRedPackageDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, and the description string is used
        // to name the missing field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // All four listeners call the same target.onClick, so the dialog has to tell the buttons
        // apart by the view it receives. The debouncing listener drops a repeat click that arrives
        // while an earlier one is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree_cancel_party, "field 'tvAgreeCancelParty' and method 'onClick'");
        target.tvAgreeCancelParty = Utils.castView(view, R.id.tv_agree_cancel_party, "field 'tvAgreeCancelParty'", TextView.class);
        agreeCancelPartyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_disagree_cancel_party, "field 'tvDisagreeCancelParty' and method 'onClick'");
        target.tvDisagreeCancelParty = Utils.castView(view, R.id.tv_disagree_cancel_party, "field 'tvDisagreeCancelParty'", TextView.class);
        disagreeCancelPartyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        RequestReturnRedPackageDialog target = this.target;
        // A second unbind() fails here rather than dereferencing views that were already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.tvAgreeCancelParty = null;
        target.tvDisagreeCancelParty = null;
        target.tvCancel = null;

        // Removing the listeners breaks the link from each view back to the dialog through the
        // anonymous listener, which captured the target.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        agreeCancelPartyView.setOnClickListener(null);
        agreeCancelPartyView = null;
        disagreeCancelPartyView.setOnClickListener(null);
        disagreeCancelPartyView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
