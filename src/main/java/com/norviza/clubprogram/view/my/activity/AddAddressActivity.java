/*
 * Runs a form for adding or editing a delivery address. When started with an OrderAddressBean
 * under the "orderAddressBean" extra, it works in edit mode: it fills the fields and region parts
 * from that bean and shows the delete button. Otherwise it starts empty in add mode. Text watchers
 * and the region picker callback keep the save button's enabled look in step with the form. Save,
 * update and delete go through AddressPresenter. Its success callbacks finish with RESULT_OK and a
 * "refresh" extra of 1, and its failure callbacks only show a toast.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.my.OrderAddressBean;
import com.norviza.clubprogram.widget.CustomAddressPicker;

import parser.AddressDataParser;
import model.CityItem;
import model.DistrictItem;
import model.ProvinceItem;
import model.StreetItem;
import app.presenter3.AddressPresenter;
import app.presenter3.AddressView;
import callback.OnAddressPickedListener;
import app.util.ClubUtil;
import app.util.TitleBarController;
import com.yj.videoshow.widgets.CommonWarningDialog;

public class AddAddressActivity extends BaseMvpActivity<AddressPresenter> implements OnAddressPickedListener,AddressView, View.OnClickListener {
    @BindView(R.id.switch_default_address)
    ImageView switchDefaultAddress;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_location)
    EditText etLocation;
    @BindView(R.id.tv_choose_location)
    TextView tvChooseLocation;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_delete_address)
    TextView tvDeleteAddress;
    /**
     * Holds 1 when the address is the default and 0 when it is not. It is seeded from the bean in
     * initView, flipped by the switch, and sent unchanged to the presenter on save.
     */
    long isDefault = 0;
    /**
     * Null in add mode and non-null in edit mode. This one check picks the title, whether delete
     * is shown, and whether save calls add or update.
     */
    OrderAddressBean orderAddress;
    /**
     * The region parts are sent to the presenter one by one, while tvChooseLocation only shows
     * them joined. In add mode they stay null until the picker reports a choice.
     */
    String province ,city,area,street;
    @Override
    protected AddressPresenter createPresenter() {
        return new AddressPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }
    /**
     * The watcher re-evaluates the save button after every edit. It is attached only after
     * initView has pre-filled the text, so those setText calls do not fire it.
     */
    private void watchTextChanges(EditText editText){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                  refreshSaveButton();
            }
        });
    }
    /**
     * Name, phone and detail fields must all be non-empty, and the region text is also checked
     * against the placeholder. Edits to the three text fields re-run this through the watchers,
     * and picking a region re-runs it as well.
     */
    private Boolean isFormValid(){
        return etName.getText().length()!=0&&etPhone.getText().length()!=0&&etLocation.getText().length()!=0&&tvChooseLocation.getText()!="请选择地区";
    }
    /** The save button is clickable at alpha 1.0 while the form is valid, and at 0.6 otherwise. */
    private void refreshSaveButton(){
        if (isFormValid()){
            tvSave.setClickable(true);
            tvSave.setAlpha(1.0F);
        }else {
            tvSave.setClickable(false);
            tvSave.setAlpha(0.6f);
        }
    }
    @Override
    protected void initView() {
        super.initView();
        TitleBarController titleBar =new TitleBarController(this);
        Intent intent = getIntent();
        // The key matches the one AddressActivity.openEditAddress uses when it opens this screen
        // for editing.
        orderAddress=(OrderAddressBean)intent.getSerializableExtra("orderAddressBean");
        if (orderAddress==null){
            titleBar.setTitle("新增收获地址");
            tvDeleteAddress.setVisibility(View.GONE);
        }else {
            titleBar.setTitle("修改地址");
            tvDeleteAddress.setVisibility(View.VISIBLE);
        }

        // Only the exact value 1 shows the "on" icon; any other value from the bean shows "off".
        isDefault = orderAddress!=null?orderAddress.getIsDefault():0;
        if (isDefault==1L){
            switchDefaultAddress.setImageResource(R.mipmap.icon_switch_on);
        }else {
            switchDefaultAddress.setImageResource(R.mipmap.icon_switch_off);
        }

        if (orderAddress!=null){
            etName.setText(orderAddress.getReceiverName());
            etPhone.setText(orderAddress.getReceiverMobile());
            etLocation.setText(orderAddress.getDetailAddress());
            // The parts are joined with no separator. For example, parts "A", "B", "C" and "D"
            // display as "ABCD".
            tvChooseLocation.setText(orderAddress.getProvince()+orderAddress.getCity()+orderAddress.getArea()+orderAddress.getStreet());
            province = orderAddress.getProvince();
            city = orderAddress.getCity();
            area = orderAddress.getArea();
            street = orderAddress.getStreet();
        }else   {
            etName.setText("");
            etPhone.setText("");
            etLocation.setText("");
            tvChooseLocation.setText("请选择地区");
        }
        // This is called explicitly because the watchers are not attached yet. In edit mode with
        // every field filled, the button therefore starts clickable.
        refreshSaveButton();
        watchTextChanges(etName);
        watchTextChanges(etPhone);
        watchTextChanges(etLocation);

    }

    @Override
    protected void onFirstLoad() {

    }

    @Override
    protected void onResumeData() {

    }
    @Override
    public void onAddSuccess() {
        Toast.makeText(this, "地址保存成功", Toast.LENGTH_SHORT).show();
        // AddressActivity reloads its list only when it gets RESULT_OK with "refresh" equal to 1.
        setResult(RESULT_OK,new Intent().putExtra("refresh",1));
        finish();
    }

    /**
     * A new picker is built on each tap. Its data comes from "pcas-code.json" through
     * AddressDataParser. This activity is its listener, so the chosen items arrive in
     * onAddressPicked.
     */
    public void showAddressPicker() {
        CustomAddressPicker picker = new CustomAddressPicker(this);
        picker.setAddressMode("pcas-code.json",0,new AddressDataParser());
        picker.setDefaultValue("11", "1101", "110101", "110101001");
        picker.setOnAddressPickedListener(this);
        picker.show();
    }
    @Override
    public void onAddFailed(String message) {
        // A null message from the presenter falls back to a fixed failure text.
        Toast.makeText(this, message==null?"地址保存失败":message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteFailed(String message) {
        Toast.makeText(this, message==null?"地址删除失败":message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteSuccess() {
        Toast.makeText(this, "地址删除成功", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK,new Intent().putExtra("refresh",1));
        finish();
    }
    @Override
    public void onUpdateSuccess() {
        Toast.makeText(this, "地址修改成功", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK,new Intent().putExtra("refresh",1));
        finish();
    }
    /**
     * All four bound views are routed here by the generated binding, through a debouncing click
     * listener.
     */
    @OnClick({R.id.switch_default_address,R.id.tv_choose_location,R.id.tv_delete_address,R.id.tv_save })
    public void onBtnClick(View view) {
        switch (view.getId()){

            case R.id.switch_default_address:
                // the shown switch icon tells the current default state
                Drawable currentDrawable = switchDefaultAddress.getDrawable();
                Drawable targetDrawable = getResources().getDrawable(R.mipmap.icon_switch_on);
                // If the two constant states match, the "on" icon is showing. So on turns off and
                // sets 0, and any other state turns on and sets 1.
                if (currentDrawable.getConstantState() == targetDrawable.getConstantState()){
                    switchDefaultAddress.setImageResource(R.mipmap.icon_switch_off);
                    isDefault=0;
                }else {
                    switchDefaultAddress.setImageResource(R.mipmap.icon_switch_on);
                    isDefault=1;
                }
                break;
            case R.id.tv_save:
                   // Validity is checked again at click time. If it fails, a toast is shown and
                   // nothing is sent to the presenter.
                   if (isFormValid()){
                       String detailLocation = etLocation.getText().toString();
                       String receiverName = etName.getText().toString();
                       String receiverPhone= etPhone.getText().toString();
                       // The phone number is validated on its trimmed text. A failing number stops
                       // the save before any presenter call.
                       if (!ClubUtil.isPhoneNumber(receiverPhone.trim())){
                           showToast("请输入正确的手机号");
                           return;
                       }
                       // In edit mode the bean's shop user address id selects the record to
                       // update. The outcome returns through onUpdateSuccess/onUpdateFailed, or
                       // through onAddSuccess/onAddFailed in add mode.
                       if(orderAddress!=null){
                           presenter.updateAddress( orderAddress.getShopUserAddressId(),  province, city, area, street,  detailLocation, receiverName, receiverPhone, isDefault);
                       }else {
                           presenter.addAddress( province, city, area, street,  detailLocation, receiverName, receiverPhone, isDefault);
                       }

                   }else {
                       Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                       return;
                   }
                break;
            case R.id.tv_choose_location:
                showAddressPicker();
                break;
            case R.id.tv_delete_address:
                // Delete needs an existing address. In add mode the button is hidden, and this
                // branch only shows a toast.
                if (orderAddress!=null){
                    new CommonWarningDialog(this, new CommonWarningDialog.OnWarningActionListener() {
                        @Override
                        public void onConfirm() {
                            // Deletion starts only on confirm; cancelling the dialog leaves
                            // everything unchanged.
                            presenter.deleteAddress(orderAddress.getShopUserAddressId());
                        }

                        @Override
                        public void cancel() {

                        }
                    },"确定删除？").show();
                }else {
                    Toast.makeText(this, "没有地址可以删除", Toast.LENGTH_SHORT).show();
                }

                break;
        }


    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onAddressPicked(ProvinceItem province, CityItem city, DistrictItem county, StreetItem street) {
       this.province=province.getName();
       this.city=city.getName();
       this.area=county.getName();
       this.street=street.getName();
        tvChooseLocation.setText(province.getName()+ city.getName()+ county.getName()+ street.getName());
        refreshSaveButton();
    }

    @Override
    public void onUpdateFailed(String message) {
        Toast.makeText(this, message==null?"地址修改失败":message, Toast.LENGTH_SHORT).show();
    }




}
