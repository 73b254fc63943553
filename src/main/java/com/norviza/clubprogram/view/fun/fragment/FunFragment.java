/*
 * Sets up the fun tab screen. initView attaches a FunPartyListAdapter to a vertical list and
 * registers this fragment for its item clicks. A tap on the location label opens
 * FunPartyChooseLocationActivity, and any list item opens HoldFunPartyActivity.
 */
package com.norviza.clubprogram.view.fun.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.fragment.BaseFragment;
import com.norviza.clubprogram.view.fun.activity.FunPartyChooseLocationActivity;
import com.norviza.clubprogram.view.fun.activity.HoldFunPartyActivity;
import com.norviza.clubprogram.view.fun.adapter.FunPartyListAdapter;

public class FunFragment extends BaseFragment implements View.OnClickListener, FunPartyListAdapter.ItemOnClickListener {

    /**
     * These fields are assigned by FunFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_party_title)
    TextView tvPartyTitle;
    @BindView(R.id.tv_special_label)
    TextView tvSpecialLabel;
    @BindView(R.id.ll_join_club)
    LinearLayout llJoinClub;
    @BindView(R.id.rv_fun_party_list)
    RecyclerView rvFunPartyList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fun;
    }

    @Override
    protected void initView() {
        FunPartyListAdapter mAdapter = new FunPartyListAdapter();
        mAdapter.setItemOnClickListener(this);
        rvFunPartyList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFunPartyList.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Reached through the binding's listener on tv_location; the switch on the view id lets any
     * other id fall through with no action.
     */
    @OnClick(R.id.tv_location)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_location:
                startActivity(new Intent(getActivity(), FunPartyChooseLocationActivity.class));
                break;
        }
    }

    @Override
    public void onItemOnClick(int position) {
        // The position is not used, so every row opens the same screen with no extras in the
        // intent.
        startActivity(new Intent(getActivity(), HoldFunPartyActivity.class));
    }
}
