/*
 * Shows a menu of actions for a private chat partner and forwards the chosen action to a
 * PrivateChatActionListener after the dialog dismisses itself. Three flags passed through
 * newInstance set the labels and choose which rows appear. The remark row needs both a relation
 * and remarkable, the delete-relation row needs a relation, and the blacklist row switches its
 * label between adding and removing. The flags travel in the fragment arguments and are read in
 * onViewCreated, while the listener is a plain field set by setListener.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

public class PrivateChatDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private PrivateChatActionListener actionListener;
    /**
     * All three flags default to false and stay false when no arguments are present.
     */
    private boolean isRelation, isRemarkable, isInBlacklist = false;

    /**
     * The flags go into the arguments bundle, so they survive recreation of the fragment; the
     * listener is only a field, so it must be set again after recreation.
     */
    public static PrivateChatDialogFragment newInstance(boolean isRelation, boolean isRemarkable, boolean isInBlacklist) {
        Bundle args = new Bundle();
        args.putBoolean("relation", isRelation);
        args.putBoolean("remarkable", isRemarkable);
        args.putBoolean("inBlack", isInBlacklist);
        PrivateChatDialogFragment fragment = new PrivateChatDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(PrivateChatActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_private_chat, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getArguments() != null) {
            // Missing keys read as false, both here with the one-argument getBoolean and below
            // with an explicit default.
            isRelation = getArguments().getBoolean("relation");
            isRemarkable = getArguments().getBoolean("remarkable", false);
            isInBlacklist = getArguments().getBoolean("inBlack", false);
        }

        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_report).setOnClickListener(this);
        View tvDeleteRelation = view.findViewById(R.id.tv_delete_relation);
        tvDeleteRelation.setOnClickListener(this);
        View tvHomePage = view.findViewById(R.id.tv_home_page);
        tvHomePage.setOnClickListener(this);
        TextView tvAddBlackList = view.findViewById(R.id.tv_add_remove_blacklist);
        tvAddBlackList.setOnClickListener(this);
        // Only the label depends on isInBlacklist; the click always calls onAddOrRemoveBlacklist,
        // and the listener decides which way to go.
        if(isInBlacklist){
            tvAddBlackList.setText("取消拉黑");
        }else{
            tvAddBlackList.setText("拉黑");
        }
        TextView tvRemarkName = view.findViewById(R.id.tv_remark);
        // The home page row and its divider are shown in every case.
        tvHomePage.setVisibility(View.VISIBLE);
        view.findViewById(R.id.view_line_homepage).setVisibility(View.VISIBLE);
        if(isRelation){
            if(isRemarkable){
                tvRemarkName.setVisibility(View.VISIBLE);
                view.findViewById(R.id.view_line_remark).setVisibility(View.VISIBLE);
                // The remark row gets its click listener only when it is shown.
                tvRemarkName.setOnClickListener(this);
            }else{
                tvRemarkName.setVisibility(View.GONE);
                view.findViewById(R.id.view_line_remark).setVisibility(View.GONE);
            }
            view.findViewById(R.id.view_line_one).setVisibility(View.VISIBLE);
            tvDeleteRelation.setVisibility(View.VISIBLE);
        }else{
            tvRemarkName.setVisibility(View.GONE);
            view.findViewById(R.id.view_line_remark).setVisibility(View.GONE);
            tvDeleteRelation.setVisibility(View.GONE);
            view.findViewById(R.id.view_line_one).setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Any option other than tv_cancel needs setListener() to have been called first,
        // because actionListener is used without a null check.
        dismiss();
        // The dialog has already been dismissed above, so each listener call runs after the dialog
        // has been asked to close.
        switch (v.getId()) {
            case R.id.tv_delete_relation:
                actionListener.onRemoveRelation();
                break;
            case R.id.tv_home_page:
                actionListener.onHomePage();
                break;
            case R.id.tv_add_remove_blacklist:
                actionListener.onAddOrRemoveBlacklist();
                break;
            case R.id.tv_remark:
                actionListener.onRemark();
                break;
            case R.id.tv_report:
                actionListener.onReport();
                break;
        }
    }

    /**
     * Each method matches one menu row; the cancel row has no method.
     */
    public interface PrivateChatActionListener {
        void onRemoveRelation();

        void onHomePage();

        void onAddOrRemoveBlacklist();

        void onRemark();

        void onReport();
    }
}
