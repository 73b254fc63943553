/*
 * Account screen with two pages in a ViewPager2, an asset page and a withdrawal page, switched by
 * swiping or by tapping the two header tabs. A page-change callback sets the tabs' selected state
 * from the pager, and tab clicks move the pager. The title bar's right text starts a withdrawal.
 * Without a card number in the user's certification data it shows a certification dialog whose
 * action opens the certification screen; otherwise it opens the cash-out screen.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.entiy.my.CertificationData;
import com.norviza.clubprogram.view.club.adapter.InviteRecordViewPagerAdapter;
import com.norviza.clubprogram.view.my.dialog.CertificationCardFragment;
import com.norviza.clubprogram.view.my.fragment.AssetFragment;
import com.norviza.clubprogram.view.my.fragment.WithdrawFragment;

import java.util.ArrayList;
import java.util.List;

import app.util.TitleBarController;

public class AssetRecordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_un_auth)
    LinearLayout llUnAuth;
    @BindView(R.id.ll_auth)
    LinearLayout llAuth;
    @BindView(R.id.vPager)
    ViewPager2 vPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_record;
    }

    @Override
    protected void initViews() {
        TitleBarController titlebar = new TitleBarController(this);
        titlebar.setTitle("我的账户");
        //提现
        TextView tv = titlebar.getRightText();
        tv.setText("提现");

        tv.setOnClickListener((v) -> onWithdrawClick(v));

        // The page order fixes the indexes used below: 0 is the asset page, which llUnAuth
        // selects, and 1 is the withdrawal page, which llAuth selects.
        List<Fragment> list = new ArrayList<>();
        AssetFragment af = new AssetFragment();
        WithdrawFragment wf = new WithdrawFragment();
        list.add(af);
        list.add(wf);
        InviteRecordViewPagerAdapter adapter = new InviteRecordViewPagerAdapter(this);
        adapter.setFragments(list);
        vPager.setAdapter(adapter);
        vPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        llUnAuth.setOnClickListener(this);
        llAuth.setOnClickListener(this);
        // Matches the pager's starting page 0 before any page change is reported.
        llUnAuth.setSelected(true);
        vPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);
                // Any index other than 0 selects the second tab; with two pages that can only be
                // index 1.
                llUnAuth.setSelected(i == 0);
                llAuth.setSelected(i != 0);
            }
        });
        adapter.notifyDataSetChanged();
    }

    // 点击提现
    private void onWithdrawClick(View v) {
        CertificationData certification = MyApplication.getInstance().getAllUserData().getCertification();
        // A null certification, a null card number and an empty card number all count as
        // uncertified. For example, a card number "" has length 0 and shows the dialog.
        if ((certification == null) || (certification.getCardNo() == null) || (certification.getCardNo().length() <= 0)) {
            // 未认证
            CertificationCardFragment cf = new CertificationCardFragment();
            // The listener is attached right after show(). Tapping the dialog's certify action
            // then opens CertificationCardActivity.
            cf.show(getSupportFragmentManager(), "CertificationCardFragment");
            cf.setOnCertifyClickListener(()->openCertificationCard());
        } else {
            // 已认证，直接到提现界面
            Intent intent = new Intent(this, CashOutActivity.class);
            startActivity(intent);
        }
    }

    private void openCertificationCard() {
        Intent intent = new Intent(this, CertificationCardActivity.class);
        startActivity(intent);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Tab clicks only move the pager. The selected state is then updated by the page-change
     * callback, not here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_auth:
                vPager.setCurrentItem(1);
                break;
            case R.id.ll_un_auth:
                vPager.setCurrentItem(0);
                break;
            default:
                break;

        }
    }


}
