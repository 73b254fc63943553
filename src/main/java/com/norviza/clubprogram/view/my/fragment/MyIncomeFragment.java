/*
 * Shows an income total and a list of titled income rows for one income type, optionally narrowed
 * to one forward platform picked from a horizontal tab row. initView reads the type, sets the
 * header image and subtitle, wires the tab adapter and asks the presenter for the platform status.
 * initData asks for income with the current platform id, which stays null until a tab is clicked.
 * The presenter answers through showIncome, showIncomeError and showForwardPlatformStatus.
 * incomeType and selectedPlatformId are the state shared by the tab listener and every income
 * request.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.ForwardPlatformInfoData;
import com.norviza.clubprogram.entiy.ForwardPlatformStatusData;
import com.norviza.clubprogram.entiy.my.IncomeItemBean;
import com.norviza.clubprogram.entiy.my.MyIncomeBean;
import com.norviza.clubprogram.view.club.adapter.ForwardPlatformNormalTabAdapter;

import app.presenter3.IncomePresenter;
import app.presenter3.IncomeView;

public class MyIncomeFragment extends BaseMvpFragment<IncomePresenter> implements IncomeView {


    /**
     * The type is stored under "type", the key initView reads back. Values other than 1 and 2 keep
     * the header image and subtitle from the layout.
     */
    public static MyIncomeFragment newInstance(int incomeType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", incomeType);
        MyIncomeFragment fragment = new MyIncomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Starts at 1, matching the fallback in initView, and is sent unchanged with every loadIncome
     * call.
     */
    private int incomeType = 1;
    /**
     * A null value asks for income across all platforms. It changes only on a tab click, and the
     * leading tab sets it back to null.
     */
    private Long selectedPlatformId = null;

    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;

    @BindView(R.id.tv_total_income_sub_content)
    TextView tvTotalIncomeSubContent;

    @BindView(R.id.layout_income_container)
    LinearLayout containerLayout;

    @BindView(R.id.recycle_tab)
    RecyclerView recycleViewTab;

    @BindView(R.id.img_top_background)
    ImageView imgTopBackground;

    private ForwardPlatformNormalTabAdapter tabAdapter;

    @Override
    protected void initView() {
        super.initView();
        // A fragment built without newInstance has no arguments. A bundle without "type" yields 1.
        incomeType = getArguments().getInt("type", 1);
        if (incomeType == 1) {
            imgTopBackground.setImageResource(R.mipmap.bg_today_income);
            tvTotalIncomeSubContent.setText("今日收入(钻石)：每天0点更新");
        } else if (incomeType == 2) {
            imgTopBackground.setImageResource(R.mipmap.bg_all_income);
            tvTotalIncomeSubContent.setText("累计收入(钻石)");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(
                activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleViewTab.setLayoutManager(layoutManager);
        tabAdapter = new ForwardPlatformNormalTabAdapter(Color.parseColor("#FFFF56AB"));
        recycleViewTab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clicking the tab that is already selected returns here, so the same income is not
            // loaded twice.
            if (tabAdapter.getSelectedPosition() == position) {
                //点击相同
                return;
            }
            ForwardPlatformInfoData itemData = (ForwardPlatformInfoData) adapter.getItem(position);
            // For the leading tab added in showForwardPlatformStatus this is null, which brings
            // back the load across all platforms.
            selectedPlatformId = itemData.getPlatformId();
            tabAdapter.setSelectedPosition(position);
            presenter.loadIncome(incomeType, selectedPlatformId);
        });

        // Platform tabs are loaded separately from income. The tab row stays as laid out until
        // showForwardPlatformStatus decides whether to show it.
        presenter.loadForwardPlatformStatus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_income_detail;
    }

    @Override
    protected void initData() {

        // On the first load selectedPlatformId is still null, so no platform filter is applied.
        presenter.loadIncome(incomeType, selectedPlatformId);
    }

    @Override
    protected IncomePresenter createPresenter() {
        return new IncomePresenter();
    }

    @Override
    public void showIncome(MyIncomeBean incomeBean) {
        // A null result keeps the total and rows that were shown before.
        if (incomeBean == null) {
            return;
        }
        tvTotalIncome.setText(incomeBean.getTotalIncome());


        // The total is already updated. Because removeAllViews comes after this check, a null list
        // keeps the old rows.
        if (incomeBean.getIncomeList() == null) {
            return;
        }
        // Rows are rebuilt from scratch on each call, so an empty list leaves the container empty.
        containerLayout.removeAllViews();
        for (IncomeItemBean incomeItemBean : incomeBean.getIncomeList()) {
            // Passing the container with attachToRoot false gives the row its layout parameters
            // without adding it. The addView call below adds it once.
            View incomeView = LayoutInflater.from(getContext()).inflate(R.layout.item_my_income_detail, containerLayout, false);
            TextView tvIncomeTitle = incomeView.findViewById(R.id.tv_income_title);
            TextView tvIncome = incomeView.findViewById(R.id.tv_income);
            tvIncomeTitle.setText(incomeItemBean.getTitle());
            tvIncome.setText(incomeItemBean.getIncome());
            containerLayout.addView(incomeView);
        }
    }

    @Override
    public void showIncomeError(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void showForwardPlatformStatus(ForwardPlatformStatusData statusData) {
        // Only status 2 shows the tabs. Any other status hides them and leaves the adapter's data
        // as it was.
        if (statusData.getStatus() == 2) {
            recycleViewTab.setVisibility(View.VISIBLE);
            //首项：不指定平台
            ForwardPlatformInfoData nullPlatform = new ForwardPlatformInfoData();
            nullPlatform.setPlatformId(null);
            nullPlatform.setPlatformName("遇见心动");
            // This inserts into the list that getPlatforms returns, so that list must be non-null
            // when the status is 2. For example, platforms [A, B] become tabs [all, A, B], and
            // position 0 maps to a null platform id.
            statusData.getPlatforms().add(0, nullPlatform);

            // The tabs are replaced here, but selectedPlatformId and the last income request are
            // left unchanged.
            tabAdapter.setNewData(statusData.getPlatforms());

        } else {
            recycleViewTab.setVisibility(View.GONE);
        }
    }
}
