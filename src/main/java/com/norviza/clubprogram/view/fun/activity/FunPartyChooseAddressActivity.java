/*
 * Lets the user pick a bar as the party venue and hands it back to the caller. initData asks the
 * presenter for provinces. loadCitiesBack adds one clickable row per province to llProvince, tags
 * each row with its ProvinceData, and then selects the province that holds the user's city.
 * refreshCityList flattens the chosen province's bars into the adapter and scrolls to the user's
 * city. Tapping a bar ends the screen with RESULT_OK and the bar's id, name and logo as extras.
 */
package com.norviza.clubprogram.view.fun.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.club.ProvinceData;
import com.norviza.clubprogram.presenter.club.FunPartyChooseBarContract;
import com.norviza.clubprogram.presenter.club.FunPartyChooseBarPresenter;
import app.util.TitleBarController;
import com.norviza.clubprogram.view.fun.adapter.PartyAddressAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择聚会地址
 */
public class FunPartyChooseAddressActivity extends BaseMvpActivity<FunPartyChooseBarPresenter>
        implements FunPartyChooseBarContract.View, View.OnClickListener, PartyAddressAdapter.OnItemClickListener {

    @BindView(R.id.ll_province)
    LinearLayout llProvince;
    @BindView(R.id.rv_address_list)
    RecyclerView rvAddressList;

    private PartyAddressAdapter partyAddressAdapter = new PartyAddressAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hold_fun_party_choose_address;
    }

    @Override
    protected FunPartyChooseBarPresenter getPresenter() {
        return new FunPartyChooseBarPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        new TitleBarController(this).setTitle("选择聚会地址");
        rvAddressList.setAdapter(partyAddressAdapter);
        partyAddressAdapter.setOnItemClickListener(this);
        rvAddressList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        mPresenter.loadCities();
    }

    @Override
    protected void onClick() {

    }

    @Override
    public void onClick(View v) {
        // Province rows use this activity as their click listener, but a row reaches
        // refreshCityList only when its view id equals R.id.ll_province. A null city code means no
        // scroll follows.
        switch (v.getId()) {
            case R.id.ll_province:
                refreshCityList(v, null);
                break;
        }
    }

    /**
     * Expects clickView's tag to be the ProvinceData set in loadCitiesBack. A view without that
     * tag fails on the cast or on getCityList.
     */
    private void refreshCityList(View clickView, String cityCode) {
        //切换选中省份并刷新地址列表
        for (int i = 0; i < llProvince.getChildCount(); ++i) {
            View child = llProvince.getChildAt(i);
            // Only the clicked row stays selected. Every other row is cleared, even if it was
            // selected before.
            child.setSelected(child == clickView);
        }
        // Maps the first bar of each city to that city's name, so the adapter can tell where each
        // city's bars begin. Cities with no bars get no entry.
        HashMap<ProvinceData.CityListBean.BarListBean, String> cityNameList = new HashMap<>();
        ProvinceData provinceData = (ProvinceData) clickView.getTag();
        List<ProvinceData.CityListBean.BarListBean> barListBeans = new ArrayList<>();
        // Stays -1 when no city matches cityCode, including when cityCode is null, and then the
        // scroll below is skipped.
        int position = -1;
        for (ProvinceData.CityListBean cityListBean : provinceData.getCityList()) {
            if (cityListBean.getCityCode().equals(cityCode)) {
                // Read before this city's bars are appended, so it is the index of the city's
                // first bar in the flat list. With city A holding 3 bars and the match on city B,
                // position is 3.
                position = barListBeans.size();
            }
            List<ProvinceData.CityListBean.BarListBean> barList = cityListBean.getBarList();
            if (barList.size() > 0) {
                cityNameList.put(barList.get(0), cityListBean.getCityName());
            }
            barListBeans.addAll(cityListBean.getBarList());
        }
        partyAddressAdapter.setBarListBeans(barListBeans, cityNameList);
        partyAddressAdapter.notifyDataSetChanged();
        if (position != -1) {
            rvAddressList.smoothScrollToPosition(position);
        }
    }

    @Override
    public void loadCitiesBack(List<ProvinceData> provinceList) {
        // A null or empty list leaves the province strip empty and never calls refreshCityList, so
        // no bars are shown.
        if (provinceList == null || provinceList.isEmpty()) {
            return;
        }
        // Index of the province that contains the user's city. When no city matches, it stays 0
        // and the first province is selected.
        int count = 0;
        String userCityCode = MyApplication.getInstance().getUserData().getCityCode();
        for (ProvinceData provinceData : provinceList) {
            List<ProvinceData.CityListBean> cityList = provinceData.getCityList();
            for (int i = 0; cityList != null && i < cityList.size(); ++i) {
                if (cityList.get(i).getCityCode().equals(userCityCode)) {
                    // indexOf returns the first equal element, so with equal provinces the earlier
                    // index wins. The break leaves only the city loop, so every province is still
                    // added as a row.
                    count = provinceList.indexOf(provinceData);
                    break;
                }
            }
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_fun_party_location_province, llProvince, false);
            TextView provinceName = itemView.findViewById(R.id.tv_province);
            itemView.setOnClickListener(this);
            provinceName.setText(provinceData.getCityName());
            itemView.setTag(provinceData);
            llProvince.addView(itemView);
        }
        // Passing the user's city code lets refreshCityList scroll to that city's first bar.
        refreshCityList(llProvince.getChildAt(count), userCityCode);
    }

    @Override
    public void onItemClick(ProvinceData.CityListBean.BarListBean barListBean) {
        Intent intent = new Intent();
        // HoldFunPartyActivity.onActivityResult reads these keys under request code 100.
        // String.valueOf turns a null name into the text "null".
        intent.putExtra("barId", String.valueOf(barListBean.getBarId()));
        intent.putExtra("barName", String.valueOf(barListBean.getName()));
        intent.putExtra("barIcon", barListBean.getLogo());
        setResult(RESULT_OK, intent);
        finish();
    }
}
