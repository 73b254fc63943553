/*
 * Shows the user's bag cards in a single-column list: initData asks the presenter once for the
 * cards, and showBagCards replaces the adapter's data with the result. There is no paging or
 * refresh, and showError ignores its message, so a failed load leaves the empty view in place.
 */
package com.norviza.clubprogram.view.club.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.my.BagCardBean;
import com.norviza.clubprogram.view.club.adapter.MyBagAdapter;

import java.util.List;

import app.presenter2.BagCardPresenter;
import app.presenter2.BagCardView;

import app.util.TitleBarController;

public class MyBagActivity extends BaseMvpActivity<BagCardPresenter> implements BagCardView {
    @BindView(R.id.rv_my_bag)
    RecyclerView recyclerView;
    private MyBagAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bag;
    }

    @Override
    protected void initView() {
        super.initView();
        new TitleBarController(this).setTitle("我的背包");
        adapter = new MyBagAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The empty layout stays visible until showBagCards supplies a non-empty list.
        adapter.setEmptyView(R.layout.layout_data, recyclerView);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        presenter.loadBagCards();
    }

    @Override
    protected void onReload() {

    }

    @Override
    protected BagCardPresenter createPresenter() {
        return new BagCardPresenter();
    }

    @Override
    public void showBagCards(List<BagCardBean> bagCardBeans) {
        // setNewData replaces the whole list rather than appending to it.
        adapter.setNewData(bagCardBeans);
    }

    @Override
    public void showError(String msg) {
    }
}
