/*
 * Shows a small action menu for a pub chat with report, quit and an optional remark entry, and
 * passes the chosen action to a PubChatListener. The caller builds it with newInstance, which
 * stores the remark flag in the arguments Bundle, and must call setListener before any item is
 * tapped. onCreateView reads the flag back, and onViewCreated uses it to show or hide the remark
 * row and its divider.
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

/**
 * 小酒馆更多彈窗
 */
public class PubChatDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Must be set before the user taps report, quit or remark, because onClick calls it directly.
     */
    private PubChatListener listener;
    /**
     * Defaults to false, so the remark row stays hidden when the fragment has no arguments.
     */
    private boolean showRemark = false;

    public static PubChatDialogFragment newInstance(boolean showRemark) {
        Bundle args = new Bundle();
        args.putBoolean("showRemark", showRemark);
        PubChatDialogFragment f = new PubChatDialogFragment();
        f.setArguments(args);
        return f;
    }

    public void setListener(PubChatListener listener) {
        this.listener = listener;
    }

    public interface PubChatListener {
        void onReport();

        void onQuitPub();

        void onRemark();
    }

    @Override
    public void onClick(View v) {
        // Every tap closes the dialog first. The cancel row has no case below, so tapping it only
        // dismisses.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_remark:
                listener.onRemark();
                break;
            case R.id.tv_quit_pub:
                listener.onQuitPub();
                break;
            case R.id.tv_report:
                listener.onReport();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            showRemark = getArguments().getBoolean("showRemark");
        }
        return inflater.inflate(R.layout.dialog_fragment_pub_chat, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_report).setOnClickListener(this);
        view.findViewById(R.id.tv_quit_pub).setOnClickListener(this);
        TextView mTvRemark = (TextView) view.findViewById(R.id.tv_remark);
        mTvRemark.setOnClickListener(this);
        // The divider and the remark row are shown or hidden together, so a hidden remark leaves
        // no stray line.
        if (showRemark) {
            view.findViewById(R.id.view_line_remark).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_remark).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.view_line_remark).setVisibility(View.GONE);
            view.findViewById(R.id.tv_remark).setVisibility(View.GONE);
        }
    }
}
