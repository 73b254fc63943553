/*
 * Supplies the fragment_main_info layout through BaseFragment's getLayoutId hook and binds one
 * TextView from it; the view and data setup hooks do nothing.
 */
package com.norviza.clubprogram.view.main.fragment;

import android.widget.TextView;

import butterknife.BindView;
import com.honey.online.R;

import com.norviza.clubprogram.base.fragment.BaseFragment;

public class MainInfoFragment extends BaseFragment {


    @BindView(R.id.text)
    TextView text;

    @Override
    protected int getLayoutId() {
        return com.honey.online.R.layout.fragment_main_info;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}
