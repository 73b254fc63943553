/*
 * Shows a strip of provinces and, below it, the cities of the selected province. initView builds a
 * fixed list in code of six provinces, each holding the same four cities. It adds one clickable
 * row per province, tags each row with its PartyLocationProvince, attaches the adapter and selects
 * the first row. Tapping a row swaps the adapter's city list, and the back button closes the
 * screen.
 */
package com.norviza.clubprogram.view.fun.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.view.fun.adapter.PartyLocationAdapter;
import com.norviza.clubprogram.view.fun.model.PartyLocationCity;
import com.norviza.clubprogram.view.fun.model.PartyLocationProvince;

import java.util.ArrayList;
import java.util.List;

public class FunPartyChooseLocationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_province)
    LinearLayout llProvince;
    @BindView(R.id.rv_city_list)
    RecyclerView rvCityList;

    /**
     * One adapter serves the whole screen. refreshCityList only hands it a new list and asks for a
     * full redraw.
     */
    private PartyLocationAdapter partyLocationAdapter = new PartyLocationAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fun_party_choose_location;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        List<PartyLocationProvince> provinceList = new ArrayList<>();
        String[] provinces = {"浙江", "北京", "上海", "广州", "四川", "天津"};
        String[] cities = {"杭州", "宁波", "温州", "绍兴"};
        for (int i = 0; i < provinces.length; ++i) {
            PartyLocationProvince provinceData = new PartyLocationProvince();
            provinceData.setName(provinces[i]);
            List<PartyLocationCity> cityList = new ArrayList<>();
            provinceData.setCityList(cityList);
            for (int j = 0; j < cities.length; ++j) {
                PartyLocationCity cityData = new PartyLocationCity();
                // Marks the first city as the current location in provinces at even indices. With
                // i = 2 and j = 0 the flag is true; with i = 1 or j = 1 it is false.
                cityData.setCurrentLocationCity(i % 2 == 0 && j == 0);
                cityData.setName(cities[j]);
                cityList.add(cityData);
            }
            provinceList.add(provinceData);
        }

        for (PartyLocationProvince partyLocationProvince : provinceList) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_fun_party_location_province, llProvince, false);
            TextView provinceName = itemView.findViewById(R.id.tv_province);
            itemView.setOnClickListener(this);
            provinceName.setText(partyLocationProvince.getName());
            itemView.setTag(partyLocationProvince);
            llProvince.addView(itemView);
        }

        rvCityList.setAdapter(partyLocationAdapter);
        rvCityList.setLayoutManager(new LinearLayoutManager(this));

        // Must come after the rows are added, since getChildAt(0) returns null on an empty strip.
        refreshCityList(llProvince.getChildAt(0));
    }

    @Override
    protected void onClick() {

    }

    @OnClick({R.id.image_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                onBackPressed();
                break;
            case R.id.ll_province:
                refreshCityList(v);
                break;
        }
    }

    private void refreshCityList(View clickView) {
        //切换选中省份并刷新城市列表
        for (int i = 0; i < llProvince.getChildCount(); ++i) {
            View child = llProvince.getChildAt(i);
            child.setSelected(child == clickView);
        }
        PartyLocationProvince provinceData = (PartyLocationProvince) clickView.getTag();
        partyLocationAdapter.setLocationCities(provinceData.getCityList());
        partyLocationAdapter.notifyDataSetChanged();
    }
}
