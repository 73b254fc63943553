/*
 * Shows the same bottom-anchored list dialog as the number chooser, but its rows come from a
 * presenter instead of a fixed list. onViewCreated creates the adapter and tap handler and then
 * asks the presenter for the reply list, which arrives through showOptions and replaces the
 * adapter's data. A tapped row's text goes unchanged to the listener, if one is set, and the
 * dialog then dismisses. Tapping the root view or cancel closes it without a choice.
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
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.WishData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.view.club.adapter.GiftTextAdapter;

import java.util.List;
import java.util.Objects;

import app.presenter.WishListPresenter;
import app.presenter.WishListView;

/**
 * The generic parameter gives the inherited presenter field its WishListPresenter type, and
 * implementing WishListView lets that presenter call back into this dialog.
 */
public class WishListReplyChooseDialogFragment extends BaseMvpDialogFragment<WishListPresenter> implements WishListView {
  private GiftTextAdapter adapter;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  private OnReplyChosenListener listener;

  public interface OnReplyChosenListener {
    void onReplyChosen(final String reply);
  }

  public void setListener(OnReplyChosenListener listener) {
    this.listener = listener;
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_wish_list_list_view, null);
  }

  @Override public void onStart() {
    super.onStart();
    // Same window setup as the number chooser: transparent background, zero decor padding, full
    // display size and bottom gravity. It throws if there is no dialog.
    Window dialogWindow = Objects.requireNonNull(getDialog()).getWindow();
    dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
    // 设置window打开关闭动画
    dialogWindow.setWindowAnimations(R.style.dialog_translate_animation);
    View decorView = dialogWindow.getDecorView();
    decorView.setPadding(0, 0, 0, 0);
    dialogWindow.setLayout(dialogWindow.getContext().getResources().getDisplayMetrics().widthPixels,
        dialogWindow.getContext().getResources().getDisplayMetrics().heightPixels);
    dialogWindow.setGravity(Gravity.BOTTOM);
  }

  @OnClick({R.id.tv_cancel, R.id.view_root})
  public void onViewClicked(View view) {
    // view_root and tv_cancel share one dismiss path, and any other id is ignored.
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
    // Unlike the number chooser, the row string is passed as-is with no parsing.
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        String str = (String) quickAdapter.getItem(position);
        if (listener != null) {
          listener.onReplyChosen(str);
        }
        dismiss();
      }
    });
    // The adapter must exist before this request, because the reply rows arrive through
    // showOptions. The list stays empty until then.
    presenter.loadReplyList();
  }

  /**
   * Each call returns a new presenter instance.
   */
  @Override protected WishListPresenter createPresenter() {
    return new WishListPresenter();
  }

  /**
   * Of the WishListView callbacks, this dialog acts only on showOptions. The others are left
   * as no-ops.
   */
  @Override public void showWishes(List<WishData> wishData) {

  }

  /**
   * setNewData replaces whatever the adapter held. The adapter is only assigned in onViewCreated,
   * so this callback has to arrive after that.
   */
  @Override public void showOptions(List<String> numbers) {
    this.adapter.setNewData(numbers);
  }

  @Override public void showSuccess(String wishCode) {

  }

  @Override public void showWarning(String wishCode) {

  }

  @Override public void refreshWishes() {

  }

  @Override public void refreshWishesAfterEdit() {

  }

  @Override public void showError(String wishDescription) {

  }

  @Override public void onWishError(String wishCode) {

  }

  @Override public void onGiftSent(GiftTemplateData giftData, GiftSendData sendData) {

  }

  @Override public void showRechargeDialog() {

  }
}
