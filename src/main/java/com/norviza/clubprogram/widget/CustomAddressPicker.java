/*
 * Bottom dialog with four dependent NumberPicker wheels for choosing a province, city, district
 * and street. The caller loads the data with setAddressMode and sets any default codes and the
 * listener before the dialog is created, because onCreate fills the wheels from them once. Each
 * refill method reads the wheel above through the selected* lookups, fills its own wheel, then
 * refills the next one down, so a change at any level cascades to the bottom. On confirm the
 * dialog closes, and the listener is called only when all four levels have a selection.
 */
package com.norviza.clubprogram.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.honey.online.R;

import java.util.ArrayList;
import java.util.List;

import app.util.FileUtils;
import callback.OnAddressPickedListener;
import model.CityItem;
import model.DistrictItem;
import model.ProvinceItem;
import model.StreetItem;
import parser.AddressDataParser;

/**
 * 地址选择：a bottom dialog with four wheels (province, city, district, street) read from an asset
 * file through AddressDataParser. Turning a wheel refills the wheels below it; the confirm button
 * hands the four selected items to the listener.
 */
public class CustomAddressPicker extends Dialog {

    private final Activity activity;
    private List<ProvinceItem> provinces = new ArrayList<>();
    private String defaultProvince, defaultCity, defaultDistrict, defaultStreet;
    private OnAddressPickedListener onAddressPickedListener;

    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker districtWheel;
    private NumberPicker streetWheel;

    public CustomAddressPicker(@NonNull Activity activity) {
        super(activity, R.style.BottomDialog);
        this.activity = activity;
    }

    /**
     * Reads the address data from the asset file. The mode is the picker's level mode; 0 is the
     * full province-city-district(-street) mode, the only one the app uses.
     */
    public void setAddressMode(String assetName, int mode, AddressDataParser parser) {
        String text = FileUtils.readString(activity, assetName);
        // When the asset text is null the province list stays empty, which gives empty wheels and
        // no callback on confirm.
        provinces = text == null ? new ArrayList<ProvinceItem>() : parser.parseData(text);
    }

    /**
     * The codes selected when the picker opens; a code that is not in the data selects the first
     * item of its wheel.
     */
    public void setDefaultValue(String provinceCode, String cityCode, String districtCode, String streetCode) {
        // These codes are only stored here. onCreate applies them, so setting them after the
        // dialog has been created does not move the wheels.
        defaultProvince = provinceCode;
        defaultCity = cityCode;
        defaultDistrict = districtCode;
        defaultStreet = streetCode;
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.onAddressPickedListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address_picker);
        Window window = getWindow();
        // Pins the dialog to the bottom and stretches it to full width, with its height following
        // the content.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        provinceWheel = findViewById(R.id.wheel_province);
        cityWheel = findViewById(R.id.wheel_city);
        districtWheel = findViewById(R.id.wheel_district);
        streetWheel = findViewById(R.id.wheel_street);
        TextView cancelTv = findViewById(R.id.tv_cancel);
        TextView confirmTv = findViewById(R.id.tv_confirm);

        // The province wheel is filled first because refillCities reads its value to choose the
        // city list. The default codes are used only on this first pass.
        fill(provinceWheel, names(provinces), indexOfProvince(defaultProvince));
        refillCities(defaultCity, defaultDistrict, defaultStreet);
        // User changes pass null codes, so every lower wheel falls back to its first item, since
        // equals(null) is false.
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> refillCities(null, null, null));
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> refillDistricts(null, null));
        districtWheel.setOnValueChangedListener((picker, oldVal, newVal) -> refillStreets(null));

        cancelTv.setOnClickListener(v -> dismiss());
        confirmTv.setOnClickListener(v -> {
            ProvinceItem province = selectedProvince();
            CityItem city = selectedCity();
            DistrictItem district = selectedDistrict();
            StreetItem street = selectedStreet();
            // The four selections are read before dismiss, and the listener runs after the dialog
            // has closed.
            dismiss();
            // An empty level, such as a district with no streets, gives null. The dialog then
            // closes without a callback.
            if (onAddressPickedListener != null && province != null && city != null && district != null && street != null) {
                onAddressPickedListener.onAddressPicked(province, city, district, street);
            }
        });
    }

    private void refillCities(String cityCode, String districtCode, String streetCode) {
        ProvinceItem province = selectedProvince();
        List<CityItem> cities = province == null ? new ArrayList<>() : province.getCityList();
        int index = 0;
        // With no matching code the first city stays selected. If several cities share the code,
        // the last match wins.
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getCode().equals(cityCode)) {
                index = i;
            }
        }
        List<String> names = new ArrayList<>();
        for (CityItem city : cities) {
            names.add(city.getName());
        }
        fill(cityWheel, names, index);
        // Passes the remaining defaults down so the whole chain below takes them in one pass.
        refillDistricts(districtCode, streetCode);
    }

    private void refillDistricts(String districtCode, String streetCode) {
        CityItem city = selectedCity();
        List<DistrictItem> districts = city == null ? new ArrayList<>() : city.getDistrictList();
        int index = 0;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < districts.size(); i++) {
            if (districts.get(i).getCode().equals(districtCode)) {
                index = i;
            }
            names.add(districts.get(i).getName());
        }
        fill(districtWheel, names, index);
        refillStreets(streetCode);
    }

    private void refillStreets(String streetCode) {
        DistrictItem district = selectedDistrict();
        List<StreetItem> streets = district == null ? new ArrayList<>() : district.getStreetList();
        int index = 0;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < streets.size(); i++) {
            if (streets.get(i).getCode().equals(streetCode)) {
                index = i;
            }
            names.add(streets.get(i).getName());
        }
        fill(streetWheel, names, index);
    }

    private static void fill(NumberPicker wheel, List<String> names, int index) {
        // The displayed values must be replaced while the range still fits both old and new lists.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        // An empty list still gets a range of 0..0, with one blank entry shown in that slot.
        wheel.setMaxValue(Math.max(0, names.size() - 1));
        wheel.setDisplayedValues(names.isEmpty() ? new String[]{""} : names.toArray(new String[0]));
        // Without wrapping, the wheel stops at the first and last names instead of cycling round.
        wheel.setWrapSelectorWheel(false);
        // Keeps the value inside the list, e.g. index 4 with 3 names selects 2, and an empty list
        // selects 0.
        wheel.setValue(Math.min(index, Math.max(0, names.size() - 1)));
    }

    private int indexOfProvince(String code) {
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getCode().equals(code)) {
                return i;
            }
        }
        // An unknown or null code selects the first province.
        return 0;
    }

    private static List<String> names(List<ProvinceItem> items) {
        List<String> names = new ArrayList<>();
        for (ProvinceItem item : items) {
            names.add(item.getName());
        }
        return names;
    }

    private ProvinceItem selectedProvince() {
        int i = provinceWheel.getValue();
        // An empty list gives null here, because value 0 is not below a size of 0. Every lower
        // level checks for that null.
        return i < provinces.size() ? provinces.get(i) : null;
    }

    private CityItem selectedCity() {
        ProvinceItem province = selectedProvince();
        int i = cityWheel.getValue();
        // Each lookup resolves the chain again from the province wheel down, so it always matches
        // the wheels' current values.
        return province != null && i < province.getCityList().size() ? province.getCityList().get(i) : null;
    }

    private DistrictItem selectedDistrict() {
        CityItem city = selectedCity();
        int i = districtWheel.getValue();
        return city != null && i < city.getDistrictList().size() ? city.getDistrictList().get(i) : null;
    }

    private StreetItem selectedStreet() {
        DistrictItem district = selectedDistrict();
        int i = streetWheel.getValue();
        return district != null && i < district.getStreetList().size() ? district.getStreetList().get(i) : null;
    }
}
