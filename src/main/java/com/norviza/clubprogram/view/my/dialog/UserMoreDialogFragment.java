/*
 * A dialog with up to three action buttons and a cancel button, set up by one of three static
 * factories that store flags in the arguments Bundle. onViewCreated reads those flags to choose
 * the first button's text and which rows are visible. onClick always dismisses the dialog first,
 * then passes a tap on an action button to the listener set through setActionListener or
 * setUserMoreListener. A listener has to be set before an action button can be tapped, because
 * onClick calls it without checking it.
 */
package com.norviza.clubprogram.view.my.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

public class UserMoreDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Gets the button taps; stays null until one of the two setters is called, and the last setter
     * called wins.
     */
    private UserMoreActionListener actionListener;

    /**
     * 点击事件监听类
     */
    public interface UserMoreActionListener {
        void onFirstClick();

        void onSecondClick();

        void onBlacklistClick();
    }

    /**
     * Writes neither songOrder nor showBlacklist, so both read as false: isSelf true shows
     * firstButtonName and the second button, false shows only a report button.
     */
    public static UserMoreDialogFragment newInstance(boolean isSelf, String firstButtonName) {
        Bundle bundle = new Bundle();
        UserMoreDialogFragment fragment = new UserMoreDialogFragment();
        bundle.putBoolean("isSelf", isSelf);
        bundle.putString("firstButtonName", firstButtonName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as newInstance, plus the blacklist row; inBlack chooses whether that row says block or
     * unblock.
     */
    public static UserMoreDialogFragment newInstanceWithBlacklist(boolean isSelf, String firstButtonName, boolean showBlacklist, boolean inBlack) {
        Bundle bundle = new Bundle();
        UserMoreDialogFragment fragment = new UserMoreDialogFragment();
        bundle.putBoolean("isSelf", isSelf);
        bundle.putString("firstButtonName", firstButtonName);
        bundle.putBoolean("showBlacklist", showBlacklist);
        bundle.putBoolean("inBlack", inBlack);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * firstButtonName is not stored here, so it reads as null; in song-order mode the first
     * button's text comes only from isSelf.
     */
    public static UserMoreDialogFragment newSongOrderInstance(boolean songOrder, boolean isSelf) {
        Bundle bundle = new Bundle();
        UserMoreDialogFragment fragment = new UserMoreDialogFragment();
        bundle.putBoolean("songOrder", songOrder);
        bundle.putBoolean("isSelf", isSelf);
        fragment.setArguments(bundle);
        return fragment;
    }


    public void setActionListener(UserMoreActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * 只有举报（第一个按钮）和第二个按钮的监听。
     */
    public interface IUserMoreListener {
        void onFirstClick();

        void onSecondClick();
    }

    /**
     * Wraps the two-callback listener in a full UserMoreActionListener; blacklist taps reach the
     * empty method below and are dropped.
     */
    public void setUserMoreListener(IUserMoreListener listener) {
        setActionListener(new UserMoreActionListener() {
            @Override
            public void onFirstClick() {
                listener.onFirstClick();
            }

            @Override
            public void onSecondClick() {
                listener.onSecondClick();
            }

            @Override
            public void onBlacklistClick() {
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Dismissing before the switch means every tap closes the dialog, including cancel, which
        // has no case and ends in default.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_button_first:
                actionListener.onFirstClick();
                break;
            case R.id.tv_button_second:
                actionListener.onSecondClick();
                break;
            case R.id.tv_button_blacklist:
                actionListener.onBlacklistClick();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing a null parent means the XML root's layout params are not resolved against the
        // container.
        return inflater.inflate(R.layout.dialog_fragment_user_more, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        TextView firstButton = view.findViewById(R.id.tv_button_first);
        firstButton.setOnClickListener(this);
        View secondButton = view.findViewById(R.id.tv_button_second);
        // getArguments() is assumed non-null, as every factory sets a Bundle; any key a factory
        // did not write reads as false or null.
        boolean isSelf = getArguments().getBoolean("isSelf", false);
        boolean songOrder = getArguments().getBoolean("songOrder", false);
        boolean inBlack = getArguments().getBoolean("inBlack", false);
        String firstButtonName = getArguments().getString("firstButtonName");
        // songOrder is checked first, so it overrides isSelf: isSelf true gives "删除动态" (delete
        // post), false gives "举报" (report), and the second button is hidden either way.
        if (songOrder) { // 第一个按钮是举报或者删除动态
            if (isSelf) {
                firstButton.setText("删除动态");
            } else {
                firstButton.setText("举报");
            }
            secondButton.setVisibility(View.GONE);
        } else if (isSelf) {
            firstButton.setVisibility(View.VISIBLE);
            firstButton.setText(firstButtonName);
            // This is the only branch that attaches a click listener to the second button, and
            // also the only one that shows it.
            secondButton.setOnClickListener(this);
            secondButton.setVisibility(View.VISIBLE);
        } else {
            firstButton.setText("举报");
            secondButton.setVisibility(View.GONE);
        }

        // The blacklist row is decided apart from the branches above, so any mode can show it.
        boolean showBlacklist = getArguments().getBoolean("showBlacklist", false);
        TextView blacklistButton = view.findViewById(R.id.tv_button_blacklist);
        View blacklistLine = view.findViewById(R.id.view_blacklist_line);
        if (showBlacklist) {
            blacklistButton.setVisibility(View.VISIBLE);
            blacklistLine.setVisibility(View.VISIBLE);
            if (inBlack) {
                blacklistButton.setText("取消拉黑");
            } else {
                blacklistButton.setText("拉黑");
            }
        } else {
            blacklistButton.setVisibility(View.GONE);
            blacklistLine.setVisibility(View.GONE);
        }
        // The listener is attached even when the row is GONE; a GONE view gets no taps, so in that
        // case it never fires.
        blacklistButton.setOnClickListener(this);
    }
}
