/*
 * Lists the user's delivery addresses, fetched by OrderAddressPresenter when the screen first
 * loads, and lets the user pick one for the caller. onAddressesLoaded builds a fresh adapter each
 * time. Tapping the modify icon opens AddAddressActivity in edit mode. Tapping any other item
 * child returns that address with RESULT_OK. The add button opens AddAddressActivity in add mode.
 * Both launches go through one result launcher, which reloads the list when the editor reports
 * "refresh" equal to 1.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.my.OrderAddressBean;
import com.norviza.clubprogram.view.my.adapter.AddressAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.presenter3.OrderAddressPresenter;
import app.presenter3.OrderAddressView;

import app.util.TitleBarController;

public class AddressActivity extends BaseMvpActivity<OrderAddressPresenter> implements OrderAddressView, View.OnClickListener{
    /**
     * Set on each load. A null result from the presenter is replaced with an empty list.
     */
    private List<OrderAddressBean> addressList;
    @BindView(R.id.recycle_content)
    RecyclerView recycleContent;
    private AddressAdapter adapter;
    /**
     * Records the position of the last child click; it stays -1 until the first one.
     */
    private  int selectedPosition = -1;
    private final ActivityResultLauncher<Intent> addressLauncher;

    /**
     * The result launcher is registered in the constructor, which satisfies the Activity Result
     * API's rule that registration happen before the activity is started.
     */
    public AddressActivity() {
        addressLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onAddressResult);
    }

    @Override
    protected OrderAddressPresenter createPresenter() {
        return  new OrderAddressPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }


    @Override
    protected void initView() {
        super.initView();

        TitleBarController titleBar = new TitleBarController(this);
        titleBar.setTitle("收货地址");
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the title bar always returns RESULT_OK with "refresh" equal to
                // 1.
                setResult(RESULT_OK,new Intent().putExtra("refresh",1));
                finish();
            }
        });

    }

    @Override
    protected void onFirstLoad() {
       // This is the first fetch. Later fetches happen only from onAddressResult.
       presenter.loadOrderAddresses();
    }

    @Override
    protected void onResumeData() {

    }

    public void openAddAddress() {
        Intent intent = new Intent(this, AddAddressActivity.class);
        addressLauncher.launch(intent);

    }
    public void openEditAddress(OrderAddressBean orderAddressBean) {
        Intent intent = new Intent(this, AddAddressActivity.class);
        // AddAddressActivity reads this key to decide between edit mode and add mode.
        intent.putExtra("orderAddressBean",orderAddressBean);
        addressLauncher.launch(intent);
    }
    @OnClick({R.id.tv_addAddress})
    public void onBtnClick(View view) {
        switch (view.getId()){
            case R.id.tv_addAddress:
                openAddAddress();
                break;
        }
    }
    private void onAddressResult(ActivityResult result) {
        // A cancelled result, or one without data, leaves the list as it is.
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            int refresh = data.getIntExtra("refresh", 0);
            if (refresh == 1) {
                // 重新请求数据刷新列表
                presenter.loadOrderAddresses();
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onAddressesLoaded(List<OrderAddressBean> addresses) {
        addressList = addresses;
        if (addresses==null){
            addressList = new ArrayList<>();
        }
        // Each load replaces the layout manager and adapter, so a reload rebuilds the list instead
        // of updating it in place.
        recycleContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter(addresses);
        recycleContent.setAdapter(adapter);
        recycleContent.setNestedScrollingEnabled(false);
        // The empty-view layout is shown by the adapter when the list has no items.
        adapter.setEmptyView(R.layout.layout_data, recycleContent);
         adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
             @Override
             public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                selectedPosition = position;
                // Only the modify icon opens the editor. Any other child view with a click
                // listener selects the address and closes this screen.
                if (view.getId()==R.id.iv_modify){
                    openEditAddress(addresses.get(position));
                }else {
                    Intent new_intent = new Intent();
                    // The cast to Serializable selects the putExtra overload that
                    // AddAddressActivity's getSerializableExtra and the caller read back.
                    new_intent.putExtra("orderAddressBean", (Serializable) addresses.get(position));
                    setResult(RESULT_OK,new_intent);
                    finish();
                }

             }
         });


    }


}
