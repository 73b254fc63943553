/*
 * Shows a bottom-anchored, full-width dialog with cancel and confirm buttons. While its view is
 * created, it fills a fixed province-to-city list and opens a two-level picker over it. initData
 * must run before showPicker, because setPicker reads the lists that initData fills. Either button
 * just closes the dialog.
 */
package com.norviza.clubprogram.view.my.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import java.util.ArrayList;
import java.util.Objects;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class EditChooseLocationDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private OptionsPickerView<String> picker;
    /**
     * Index i here lines up with index i in cities.
     */
    private ArrayList<String> provinces = new ArrayList<>();
    /**
     * cities.get(i) holds the cities of provinces.get(i), so both lists must stay the same length
     * and in the same order.
     */
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_fragment_location_choose, null);

        // The data is filled and the picker built and shown before this dialog's view is returned.
        initData();

        showPicker();

        return contentView;
    }

    /**
     * Appends three provinces and their cities to the lists, which start empty for each new
     * instance.
     */
    private void initData() {
        provinces.add("广东");
        provinces.add("湖南");
        provinces.add("广西");

        ArrayList<String> guangdongList = new ArrayList<>();
        guangdongList.add("广州");
        guangdongList.add("佛山");
        guangdongList.add("东莞");
        guangdongList.add("珠海");
        ArrayList<String> hunanList = new ArrayList<>();
        hunanList.add("长沙");
        hunanList.add("岳阳");
        hunanList.add("株洲");
        hunanList.add("衡阳");
        ArrayList<String> guangxiList = new ArrayList<>();
        guangxiList.add("桂林");
        guangxiList.add("玉林");
        cities.add(guangdongList);
        cities.add(hunanList);
        cities.add(guangxiList);
    }

    private void showPicker() {
        // Built with the activity as context, separate from this dialog's layout, with a dark
        // background and white text. setSelectOptions(0, 1) opens on the first province and its
        // second city, here 广东 and 佛山.
        picker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3,View v) {
            }
        }).setTitleText("请选择城市")
                .setContentTextSize(20).setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 1)
                .setBgColor(Color.parseColor("#1B1D21"))
                .setTitleBgColor(Color.parseColor("#1B1D21"))
                .setTitleColor(Color.parseColor("#FFFFFF"))
                .setCancelColor(Color.parseColor("#FFFFFF"))
                .setSubmitColor(Color.parseColor("#FFFFFF"))
                .setTextColorCenter(Color.parseColor("#FFFFFF"))
                .isRestoreItem(true).isCenterLabel(false)
                .setLabels("省", "市", "区")
                .setOutSideColor(0).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int o2, int options3) {
                    }
                }).build();
        // Passing two lists gives two wheels; the second wheel shows cities.get(n) for the
        // province at wheel position n.
        picker.setPicker(provinces,cities);
        picker.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull throws if there is no dialog yet.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.BottomDialog);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Bottom gravity plus a width equal to the screen width in pixels pins the dialog across
        // the bottom edge; the height keeps the window default.
        layoutParams.gravity = Gravity.BOTTOM;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        layoutParams.width = dm.widthPixels;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onClick(View view) {
        // Cancel and confirm share one path, and every click that reaches here dismisses.
        switch (view.getId()) {
            case R.id.tv_cancel:
            case R.id.tv_confirm:
                break;
        }
        dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        // Listeners are attached here because the buttons exist only once onCreateView has
        // returned.
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }
}
