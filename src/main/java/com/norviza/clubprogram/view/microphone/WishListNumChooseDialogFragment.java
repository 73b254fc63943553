/*
 * Shows a bottom-anchored dialog listing seven fixed labelled quantities and reports the one the
 * user taps. onViewCreated fills the list and sets a tap handler that parses the label's leading
 * number, passes it to the listener from setListener if one is set, and then dismisses. Tapping
 * the root view or the cancel button dismisses without a choice. onStart reshapes the dialog
 * window each time the fragment starts.
 */
package com.norviza.clubprogram.view.microphone;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;
import com.norviza.clubprogram.view.club.adapter.GiftTextAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WishListNumChooseDialogFragment extends BaseDialogFragment {
  private List<String> numbers;
  private GiftTextAdapter adapter;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  private OnNumChosenListener listener;
  public interface OnNumChosenListener {
    void onNumChosen(long num);
  }

  public void setListener(OnNumChosenListener listener) {
    this.listener = listener;
  }

  /**
   * Parses the text before the first full-width "（" as a decimal long, so "520（我爱你）" becomes "520"
   * and then 520. The label must contain that bracket with only digits before it, as all seven
   * labels in onViewCreated do.
   */
  private long parseNumber(final String str) {
    return Long.parseLong(str.substring(0, str.indexOf("（")));
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The layout is inflated with no parent, and the window sizing in onStart then decides how it
    // fills the screen.
    return inflater.inflate(R.layout.dialog_wish_list_list_view, null);
  }

  @Override public void onStart() {
    super.onStart();
    // requireNonNull throws if the fragment has no dialog. The window exists here because onStart
    // runs after the dialog is created.
    Window dialogWindow = Objects.requireNonNull(getDialog()).getWindow();
    dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
    // 设置window打开关闭动画
    dialogWindow.setWindowAnimations(R.style.dialog_translate_animation);
    View decorView = dialogWindow.getDecorView();
    decorView.setPadding(0, 0, 0, 0);
    // Sets the window to the display's full width and height in pixels, and the bottom gravity
    // anchors it to the lower edge.
    dialogWindow.setLayout(dialogWindow.getContext().getResources().getDisplayMetrics().widthPixels,
        dialogWindow.getContext().getResources().getDisplayMetrics().heightPixels);
    dialogWindow.setGravity(Gravity.BOTTOM);
  }

  @OnClick({R.id.tv_cancel, R.id.view_root})
  public void onViewClicked(View view) {
    // Both ids fall through to the same dismiss, and any other id does nothing.
    switch (view.getId()) {
      case R.id.view_root:
      case R.id.tv_cancel:
        dismiss();
        break;
    }
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);
    adapter = new GiftTextAdapter();
    recyclerView.setAdapter(adapter);
    // The listener is notified before dismiss. With no listener set, a tap only closes the dialog.
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        String str = (String) quickAdapter.getItem(position);
        long num = parseNumber(str);
        if (listener != null) {
          listener.onNumChosen(num);
        }
        dismiss();
      }
    });
    // Each label has the form "number（caption）", which parseNumber depends on. The order here is
    // the order of the rows on screen.
    numbers = new ArrayList<>();
    numbers.add("1（一心一意）");
    numbers.add("2（好事成双）");
    numbers.add("10（十全十美）");
    numbers.add("66（一切顺利）");
    numbers.add("188（要抱抱）");
    numbers.add("520（我爱你）");
    numbers.add("1314（一生一世）");
    adapter.setNewData(numbers);
  }
}
