/*
 * Shows the lucky bag rules in a dialog that sits at the bottom of the screen and spans its full
 * width. Its only interaction is a cancel image that dismisses it. cancelImg is a view-binding
 * field and is read only in onViewCreated, after the view exists.
 */
package com.norviza.clubprogram.view.microphone;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import java.util.Objects;

public class LuckyBagRuleDialogFragment extends BaseDialogFragment {
    @BindView(R.id.img_cancel)
    ImageView cancelImg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's own layout width and height are not
        // applied, so the window size set in onStart decides the dialog size.
        View view = inflater.inflate(R.layout.dialog_lucky_bag_rule, null);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists only once the dialog has started, so it is styled here;
        // requireNonNull throws if the fragment has no dialog.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.dialog_translate_animation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The width is the full display width in pixels and the height wraps the content; with
        // bottom gravity and zero decor padding, the sheet runs edge to edge.
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
