// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by any registry:
// a two-level picker (e.g. province and city) laid over the activity's content: a title row
// with cancel and confirm, and two wheels; the second wheel follows the first. Confirm hands the
// chosen indexes to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder options;
    private final FrameLayout root;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private List<T> items1 = new ArrayList<>();
    private List<? extends List<T>> items2 = new ArrayList<>();
    private int selected1;
    private int selected2;

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
        root = new FrameLayout(options.context);
        root.setBackgroundColor(options.outSideColor);
        root.setClickable(true);
        root.setOnClickListener(v -> dismiss());
        LinearLayout panel = new LinearLayout(options.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(options.bgColor);
        panel.setClickable(true);
        LinearLayout titleRow = new LinearLayout(options.context);
        titleRow.setBackgroundColor(options.titleBgColor);
        TextView cancel = text("取消", options.cancelColor);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = text(options.title, options.titleColor);
        title.setGravity(Gravity.CENTER);
        TextView submit = text("确定", options.submitColor);
        submit.setOnClickListener(v -> {
            if (options.selectListener != null) {
                // The third index is always 0 in this stub, which has only two wheels, whereas the
                // library's picker can also fill a third wheel.
                options.selectListener.onOptionsSelect(selected1, selected2, 0, v);
            }
            dismiss();
        });
        titleRow.addView(cancel);
        titleRow.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleRow.addView(submit);
        panel.addView(titleRow);
        LinearLayout wheels = new LinearLayout(options.context);
        wheel1 = wheel();
        wheel2 = wheel();
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(wheels);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        wheel1.setOnItemSelectedListener(index -> {
            selected1 = index;
            selected2 = options.restoreItem ? 0 : Math.min(selected2, Math.max(0, secondItems().size() - 1));
            wheel2.setAdapter(new ArrayWheelAdapter<>(secondItems()));
            wheel2.setInitPosition(selected2);
            changed();
        });
        wheel2.setOnItemSelectedListener(index -> {
            selected2 = index;
            changed();
        });
    }

    private TextView text(String value, int color) {
        TextView view = new TextView(options.context);
        view.setText(value);
        view.setTextColor(color);
        int padding = (int) (12 * options.context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private WheelView wheel() {
        WheelView wheel = new WheelView(options.context);
        wheel.setCyclic(false);
        wheel.setDividerColor(options.dividerColor);
        wheel.setTextColorCenter(options.textColorCenter);
        return wheel;
    }

    private List<T> secondItems() {
        return selected1 < items2.size() ? items2.get(selected1) : new ArrayList<T>();
    }

    private void changed() {
        if (options.changeListener != null) {
            options.changeListener.onOptionsSelectChanged(selected1, selected2, 0);
        }
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items) {
        items1 = options1Items;
        items2 = options2Items;
        selected1 = Math.min(options.option1, Math.max(0, items1.size() - 1));
        selected2 = Math.min(options.option2, Math.max(0, secondItems().size() - 1));
        wheel1.setAdapter(new ArrayWheelAdapter<>(items1));
        wheel1.setInitPosition(selected1);
        wheel2.setAdapter(new ArrayWheelAdapter<>(secondItems()));
        wheel2.setInitPosition(selected2);
    }

    /**
     * The picker appears here at once and dismiss removes it at once, with no slide animation,
     * unlike the library, which slides its panel in and out.
     */
    public void show() {
        if (isShowing() || !(options.context instanceof Activity)) {
            return;
        }
        ViewGroup decor = (ViewGroup) ((Activity) options.context).getWindow().getDecorView();
        decor.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return root.getParent() != null;
    }

    public void dismiss() {
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }
}
