/*
 * Shows one user's posts in a vertical list and opens a post's detail screen when it is tapped.
 * newInstance stores the type and user in the arguments, and initView reads them back and sets up
 * the adapter. loadData then asks the presenter for that user's posts, and the presenter answers
 * through showDynamics, which replaces the list and shows an empty view when nothing came back.
 * loadData relies on initView having already read userData.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.view.community.activity.CommunityDetailActivity;
import com.norviza.clubprogram.view.my.adapter.MyDynamicAdapter;

import java.util.ArrayList;
import java.util.List;

import app.presenter2.DynamicListView;
import app.presenter2.UserDynamicPresenter;

/**
 * 用户主页的动态列表：type 0 为全部动态，1 为视频动态。
 */
public class UserDynamicFragment extends BaseMvpFragment<UserDynamicPresenter> implements DynamicListView {

    private int type;
    private UserData userData;
    private MyDynamicAdapter adapter;

    /**
     * Arguments are kept in a Bundle, so UserData must be Serializable to be stored here.
     */
    public static UserDynamicFragment newInstance(int type, UserData userData) {
        UserDynamicFragment fragment = new UserDynamicFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putSerializable("userData", userData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_dynamic;
    }

    @Override
    protected UserDynamicPresenter createPresenter() {
        return new UserDynamicPresenter();
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            userData = (UserData) getArguments().getSerializable("userData");
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turns off nested scrolling so the list moves with an enclosing scrolling parent instead
        // of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new MyDynamicAdapter(new ArrayList<>(), true, false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            DynamicData item = adapter.getItem(position);
            if (item != null) {
                CommunityDetailActivity.start(getActivity(), item.getDynamicId());
            }
        });
    }

    @Override
    protected void loadData() {
        if (userData != null && userData.getUserInfo() != null) {
            // Any type other than 1 is sent as 0, so only two values reach the presenter. Nothing
            // is requested when the user or its info is missing.
            presenter.loadUserDynamics(userData.getUserInfo().getUserId(), type == 1 ? 1 : 0);
        }
    }

    @Override
    public void showDynamics(List<DynamicData> dynamicList) {
        // Null becomes an empty list, so the isEmpty check below always has a list to test.
        adapter.setNewData(dynamicList == null ? new ArrayList<>() : dynamicList);
        if (adapter.getData().isEmpty()) {
            adapter.setEmptyView(R.layout.item_my_dynamic_list_empty_view, (RecyclerView) rootView.findViewById(R.id.recycleView));
        }
    }
}
