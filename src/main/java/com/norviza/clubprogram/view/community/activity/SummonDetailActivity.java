/*
 * Shows one summon handed over as a serializable SummonData extra: a status line and a list of its
 * responders. enterSummonDetailActivity packs the extra under the key that initView reads back,
 * then initView picks the status text and the list contents from it.
 */
package com.norviza.clubprogram.view.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.entiy.community.SummonData;
import com.norviza.clubprogram.view.community.adapter.SummonAdapter;

import java.util.ArrayList;

import app.util.TitleBarController;

/**
 * 召唤详情：刚发出的召唤与回应召唤的小姐姐
 */
public class SummonDetailActivity extends BaseActivity {

    private static final String INTENT_SUMMON_DATA = "summon_data";

    /**
     * The SummonData must be Serializable to travel in the intent; initView reads it back with
     * getSerializableExtra under the same key.
     */
    public static void enterSummonDetailActivity(Activity activity, SummonData summonData) {
        Intent intent = new Intent(activity, SummonDetailActivity.class);
        intent.putExtra(INTENT_SUMMON_DATA, summonData);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_summon_detail;
    }

    @Override
    protected void initView() {
        new TitleBarController(this).setTitle("召唤详情");
        SummonData summonData = (SummonData) getIntent().getSerializableExtra(INTENT_SUMMON_DATA);
        TextView tvStatus = findViewById(R.id.tv_summon_status);
        RecyclerView recycleView = findViewById(R.id.recycleView);
        SummonAdapter adapter = new SummonAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        // A null SummonData, a null list and an empty list all fall to the waiting text with an
        // empty adapter; a list of 3 gives 已有3位小姐姐回应.
        if (summonData != null && summonData.getList() != null && !summonData.getList().isEmpty()) {
            tvStatus.setText(String.format("已有%s位小姐姐回应", summonData.getList().size()));
            adapter.setNewData(summonData.getList());
        } else {
            tvStatus.setText("召唤已发出，等待小姐姐回应");
            adapter.setNewData(new ArrayList<>());
        }
    }
}
