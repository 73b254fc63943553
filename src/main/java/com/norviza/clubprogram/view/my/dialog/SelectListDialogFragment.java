/*
 * Shows a dialog with a title and a non-cyclic wheel of string items. It tracks the wheel's
 * current index and, on confirm, hands the item at that index to the confirm listener. The items
 * and title travel in the fragment arguments, which survive re-creation; the listener does not.
 * Cancel and confirm both reach onClick through field injection, and both close the dialog.
 */
package com.norviza.clubprogram.view.my.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;
import com.contrarywind.view.WheelView;

import db.ItemSelectListener;

import java.util.Arrays;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

public class SelectListDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String[] items;
    /**
     * Starts at 0, so confirming without scrolling returns the first item, or the preset index for
     * height and weight titles.
     */
    private int selectedIndex = 0;
    private String title;
    private ItemSelectListener selectionListener;
    private ConfirmListener confirmListener;

    public SelectListDialogFragment() {
    }

    public SelectListDialogFragment(String[] items,String title) {
        // Arguments are kept by the framework across re-creation, unlike plain fields set in a
        // constructor.
        Bundle bundle = new Bundle();
        bundle.putStringArray("items", items);
        bundle.putString("title", title);
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by the two-argument constructor or by the caller before the
        // dialog is shown.
        items = getArguments().getStringArray("items");
        title = getArguments().getString("title");
        // The caller's listener is not kept when the system re-creates the dialog, and a choice
        // would then go nowhere, so the re-created dialog closes.
        if (savedInstanceState != null && confirmListener == null) {
            dismiss();
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm){
            // Only confirm passes an item on, and only when a listener is set; cancel goes
            // straight to dismiss.
            if (confirmListener != null && selectedIndex != -1){
                confirmListener.onConfirm(items[selectedIndex]);
            }
        }
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against container without attaching; the dialog attaches the view itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_fragment_select_list_choose, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WheelView wheelView = view.findViewById(R.id.wheel_list);
        wheelView.setDividerColor(Color.parseColor("#66000000"));
        wheelView.setTextColorOut(Color.parseColor("#727176"));
        wheelView.setTextColorCenter(Color.WHITE);
        wheelView.setCyclic(false);
        // The wheel lists items in array order and stops at both ends.
        wheelView.setAdapter(new ArrayWheelAdapter<>(Arrays.asList(items)));
        // Each settled scroll goes through selectItem, which records the index used on confirm.
        wheelView.setOnItemSelectedListener(this::selectItem);
        tvTitle.setText(title);
        // Titles containing the height word start at index 25 and weight titles at 20. Both the
        // wheel and selectedIndex are set, so confirming without scrolling returns that item, and
        // items must be longer than that index.
        if(title.contains("身高")){
            selectedIndex=25;
            wheelView.setInitPosition(25);
        }else if(title.contains("体重")){
            selectedIndex=20;
            wheelView.setInitPosition(20);
        }
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    private void selectItem(int index){
        selectedIndex = index;
        if (selectionListener != null)
            selectionListener.onItemSelect(index);
    }

    public interface ConfirmListener {
        void onConfirm(String item);
    }

    public void setChooseOptionListener(IChooseOptionListener listener) {
        // Wraps the option listener as a ConfirmListener, replacing any set before; only the last
        // one set is called.
        this.confirmListener = listener::onChooseOption;
    }

    public interface IChooseOptionListener {
        void onChooseOption(String option);
    }
}
