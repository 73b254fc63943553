package com.norviza.clubprogram.view.club.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

/**
 * A notice with one action button, e.g. "该VIP俱乐部需要拍照申请" with "拍照". The button goes to the
 * fragment or activity that shows the dialog, when it implements ViewClick; closing does nothing
 * else.
 */
public class ClubCommonDialogFragment extends BaseDialogFragment {

    public interface ViewClick {
        void onDialogButtonClick();
    }

    /**
     * A host that asks to confirm a setting (the face card's hide switch) saves it on the button.
     */
    public interface OnConfirmListener {
        void updateHideCardSetting();
    }

    /**
     * buttonBackground: a drawable for the button, 0 for the layout's own.
     */
    public static ClubCommonDialogFragment newInstance(String content, String buttonText, int buttonBackground) {
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("buttonText", buttonText);
        args.putInt("buttonBackground", buttonBackground);
        ClubCommonDialogFragment fragment = new ClubCommonDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_club_common, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        if (args != null) {
            tvContent.setText(args.getString("content"));
            tvConfirm.setText(args.getString("buttonText"));
            if (args.getInt("buttonBackground") != 0) {
                tvConfirm.setBackgroundResource(args.getInt("buttonBackground"));
            }
        }
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        tvConfirm.setOnClickListener(v -> {
            ViewClick viewClick = getParentFragment() instanceof ViewClick ? (ViewClick) getParentFragment()
                    : getActivity() instanceof ViewClick ? (ViewClick) getActivity() : null;
            if (viewClick != null) {
                viewClick.onDialogButtonClick();
            } else if (getActivity() instanceof OnConfirmListener) {
                ((OnConfirmListener) getActivity()).updateHideCardSetting();
                dismiss();
            } else {
                dismiss();
            }
        });
    }
}
