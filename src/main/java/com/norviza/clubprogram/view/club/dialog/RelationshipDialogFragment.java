/*
 * Lets the user pick a guardian relationship from four fixed labels and returns the chosen label
 * string to a RelationshipListener. newInstance stores the previous choice in the arguments under
 * "oldData". onViewCreated reads it back and recolours the matching row so the current value
 * stands out. The four labels that onClick sends are the same strings compared against oldData, so
 * a label passed back in later is highlighted again.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import app.util.TextLengthUtils;

public class RelationshipDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Optional: each onClick branch checks it for null, so the dialog can be shown without one and
     * a tap just closes it.
     */
    private RelationshipListener listener;

    /**
     * Holds the previous selection. It stays null when there are no arguments, and null or blank
     * text skips the highlight.
     */
    private String oldData = null;

    public static RelationshipDialogFragment newInstance(String oldData) {
        Bundle args = new Bundle();
        RelationshipDialogFragment f = new RelationshipDialogFragment();
        args.putString("oldData", oldData);
        f.setArguments(args);
        return f;
    }

    public void setListener(RelationshipListener listener) {
        this.listener = listener;
    }

    public interface RelationshipListener {
        void onRelationshipSelected(String name);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Each case sends the exact label that onViewCreated matches against, so changing one
        // without the other breaks the highlight. Cancel has no case and only dismisses.
        switch (v.getId()) {
            case R.id.tv_parent:
                if (listener != null) listener.onRelationshipSelected("父母");
                break;
            case R.id.tv_grand_parent:
                if (listener != null) listener.onRelationshipSelected("爷爷/奶奶");
                break;
            case R.id.tv_grand_parent_out:
                if (listener != null) listener.onRelationshipSelected("外公/外婆");
                break;
            case R.id.tv_other:
                if (listener != null) listener.onRelationshipSelected("其他法定监护人");
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_releationship, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        TextView mTvParent = (TextView) view.findViewById(R.id.tv_parent);
        mTvParent.setOnClickListener(this);
        TextView mTvGrandParent = (TextView) view.findViewById(R.id.tv_grand_parent);
        mTvGrandParent.setOnClickListener(this);
        TextView mTvGrandParentOut = (TextView) view.findViewById(R.id.tv_grand_parent_out);
        mTvGrandParentOut.setOnClickListener(this);
        TextView mTvother = (TextView) view.findViewById(R.id.tv_other);
        mTvother.setOnClickListener(this);

        // Read here rather than in onCreateView because the row views must already be looked up
        // before they can be recoloured.
        if (getArguments() != null) {
            oldData = getArguments().getString("oldData");
        }
        // Only an exact match with one of the four labels gets the highlight colour. Any other
        // non-blank value leaves every row in its default colour.
        if (!TextLengthUtils.isBlankText(oldData)) {
            if ("父母".equals(oldData)) {
                mTvParent.setTextColor(Color.parseColor("#FF56AB"));
            } else if ("爷爷/奶奶".equals(oldData)) {
                mTvGrandParent.setTextColor(Color.parseColor("#FF56AB"));
            } else if ("外公/外婆".equals(oldData)) {
                mTvGrandParentOut.setTextColor(Color.parseColor("#FF56AB"));
            } else if ("其他法定监护人".equals(oldData)) {
                mTvother.setTextColor(Color.parseColor("#FF56AB"));
            }
        }
    }
}
