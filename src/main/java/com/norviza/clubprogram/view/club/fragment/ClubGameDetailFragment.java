/*
 * Shows one punishment-game template as a read-only, centred card inside a pager, and lets the
 * user switch it to custom text that they type. The template and club data come in through the
 * arguments. initView styles the card by the "type" argument, the club user's type and the
 * template's play type. The parent pager reads the current card's state back through the getters.
 * isCustom decides whether those getters return the typed text or template data, and it only ever
 * changes from 0 to 1.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.fragment.BaseFragment;
import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.entiy.club.ClubGame;
import com.norviza.clubprogram.utils.CommonUtil;

public class ClubGameDetailFragment extends BaseFragment {


    @BindView(R.id.layout_frame)
    FrameLayout frameLayout;
    @BindView(R.id.et_game_desc)
    EditText etGameDesc;
    @BindView(R.id.tv_game_change)
    TextView tvGameChange;
    @BindView(R.id.iv_club_power)
    ImageView ivClubPower;

    /**
     * Read from the arguments in initView. The getters that use it return defaults only if it is
     * still null.
     */
    private ClubGame.TemplateListBean templateListBean;
    private ClubData clubData;

    /**
     * Set to 1 by the first qualifying click on tvGameChange. Nothing sets it back, so once a card
     * is in custom mode it stays there.
     */
    private int isCustom = 0; //0不自定义,1自定义

    /**
     * The arguments are read back in initView under these same keys. A type of 2 selects the
     * alternate card style with no custom entry.
     */
    public static ClubGameDetailFragment newInstance(int type,ClubGame.TemplateListBean templateListBean,ClubData clubData) {
        Bundle args = new Bundle();
        ClubGameDetailFragment fragment = new ClubGameDetailFragment();
        args.putInt("type", type);
        args.putSerializable("templateListBean", templateListBean);
        args.putSerializable("clubData", clubData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_club_game_detail;
    }

    @Override
    protected void initView() {
        // clubData is dereferenced unconditionally further down (getClubUser().getType()), so it
        // is expected to be present in the arguments.
        clubData = (ClubData) getArguments().getSerializable("clubData");
        if (getArguments() != null) {
            templateListBean = (ClubGame.TemplateListBean) getArguments().getSerializable("templateListBean");
            etGameDesc.setText(templateListBean.getName());
            // Disabling and unfocusing the field keeps the template name from being edited until
            // the user switches to custom mode.
            etGameDesc.setEnabled(false);
            etGameDesc.setFocusable(false);
            etGameDesc.setFocusableInTouchMode(false);

            // In the type 2 style, both the power badge and the change button are hidden, so this
            // card offers no way to enter custom mode.
            if (getArguments().getInt("type", 0) == 2) {
                frameLayout.setBackgroundResource(R.mipmap.club_bg_message_group_game_truelove);
                ivClubPower.setVisibility(View.GONE);
                tvGameChange.setVisibility(View.GONE);
            } else {
                // The badge is shown only to club users of type 4. Its image still depends on play
                // type: 1 gets one picture and every other value gets the other.
                if (clubData.getClubUser().getType() == 4) {
                    ivClubPower.setVisibility(View.VISIBLE);
                } else {
                    ivClubPower.setVisibility(View.GONE);
                }
                if (templateListBean.getPlayType() == 1) {
                    ivClubPower.setImageResource(R.mipmap.club_bg_message_group_game_adventure_limit);
                } else {
                    ivClubPower.setImageResource(R.mipmap.club_bg_message_group_game_adventure_timelimit);
                }
                tvGameChange.setVisibility(View.VISIBLE);
                frameLayout.setBackgroundResource(R.mipmap.club_bg_message_group_game_adventure);
            }
        }

        // The label asks type 4 users to join in order to customise. Other users get a prompt to
        // write their own theme.
        if (clubData.getClubUser().getType()!=4) {
            tvGameChange.setText("自定义惩罚主题");
        }

        else {
            tvGameChange.setText("俱乐部成员可自定义游戏惩罚");
        }
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.tv_game_change)
    public void onViewClicked() {
        // For type 4 club users the click does nothing, so their card can never become custom.
        if (clubData.getClubUser().getType() == 4) {
            return;
        }
        // The first click enables the field, clears the template name and raises the keyboard.
        // After that isCustom is 1, so later clicks change nothing.
        if (isCustom == 0) {
            etGameDesc.setEnabled(true);
            etGameDesc.setText("");
            CommonUtil.showKeyboard(etGameDesc,mActivity);
            isCustom = 1;
        }
    }

    /**
     * Falls back to "55" diamonds when no template was supplied.
     */
    public String getDiamond() {
        if (templateListBean != null) {
            return templateListBean.getDiamond();
        }
        return "55";
    }

    /**
     * Falls back to play type 1 when no template was supplied.
     */
    public int getGameType() {
        if (templateListBean != null) {
            return templateListBean.getPlayType();
        }
        return 1;
    }

    public int getIsCustom() {
        return isCustom;
    }

    /**
     * In custom mode this returns the typed text, which may be empty. Otherwise it returns the
     * template id as a string, which is never empty. The parent's confirm handler rejects empty
     * content.
     */
    public String getGameContent() {
        if (isCustom == 1) {
            return etGameDesc.getText().toString();
        }
        return String.valueOf(templateListBean.getPunishmentTemplateId());
    }

    /**
     * Uses the same switch as getGameContent: the typed text in custom mode, the template's name
     * otherwise.
     */
    public String getGameName() {
        if (isCustom == 1) {
            return etGameDesc.getText().toString();
        }

        return templateListBean.getName();
    }
}
