/*
 * Shows an action sheet for one club member, passed in together with an int type. It offers
 * mention, send a gift and, only for type 1 or 2, block. Each option calls the matching
 * IAtClubListener method with the member, and every click, cancel included, dismisses the sheet.
 * setAtClubListener must be called before the user can tap mention, gift or block, because those
 * calls are made without a null check.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;
import com.norviza.clubprogram.entiy.club.MemberData;

public class AtClubDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_at)
    TextView tvAt;
    @BindView(R.id.view_line_one)
    View viewLineOne;
    @BindView(R.id.tv_gift)
    TextView tvGift;
    @BindView(R.id.view_line_two)
    View viewLineTwo;
    @BindView(R.id.tv_block)
    TextView tvBlock;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    public interface IAtClubListener {
        void onGiftMember(MemberData memberData);
        void onBlockMember(MemberData memberData);
        void onAtMember(MemberData memberData);
    }

    /**
     * Both are read back from the arguments in onViewCreated, not in newInstance.
     */
    private MemberData memberData;
    private int type;
    private IAtClubListener iAtClubListener;

    public void setAtClubListener(IAtClubListener iAtClubListener) {
        this.iAtClubListener = iAtClubListener;
    }

    /**
     * type decides whether the block option is shown: 1 or 2 shows it, and any other value hides
     * it.
     */
    public static AtClubDialogFragment newInstance(MemberData memberData, int type) {
        Bundle args = new Bundle();
        AtClubDialogFragment blockDialogFragment = new AtClubDialogFragment();
        args.putSerializable("memberData", memberData);
        args.putInt("type", type);
        blockDialogFragment.setArguments(args);
        return blockDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_at_club, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes arguments were set, as newInstance does; a fragment built another way has null
        // arguments here.
        memberData = (MemberData) getArguments().getSerializable("memberData");
        type = getArguments().getInt("type");
        tvAt.setText("@人");
        // The second divider is shown or hidden together with the block option.
        if (type == 1 || type == 2) {
            tvBlock.setVisibility(View.VISIBLE);
            viewLineTwo.setVisibility(View.VISIBLE);
        } else {
            tvBlock.setVisibility(View.GONE);
            viewLineTwo.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_at, R.id.tv_gift,R.id.tv_block, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_at:
                iAtClubListener.onAtMember(memberData);
                break;
            case R.id.tv_gift:
                iAtClubListener.onGiftMember(memberData);
                break;
            case R.id.tv_block:
                iAtClubListener.onBlockMember(memberData);
                break;
            case R.id.tv_cancel:
                break;
        }
        // Runs after every branch, so cancel only closes the sheet, and the other options close it
        // after notifying the listener.
        dismiss();
    }
}
