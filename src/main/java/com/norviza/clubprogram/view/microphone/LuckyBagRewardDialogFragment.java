/*
 * Shows a bottom-anchored dialog listing rewards for one bag template, loaded by a
 * LuckyBagRewardPresenter. newInstance puts the template id in the arguments, and onViewCreated
 * reads it, wires the close icon and the list, and requests the rewards. showRewards replaces the
 * list contents with each result.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.FragmentRewardData;
import com.norviza.clubprogram.view.club.adapter.LuckyBagRewardItemAdapter;

import java.util.List;

import presenter.LuckyBagRewardView;
import presenter.LuckyBagRewardPresenter;

import app.util.ClubUtil;

public class LuckyBagRewardDialogFragment extends BaseMvpDialogFragment<LuckyBagRewardPresenter>
    implements LuckyBagRewardView {
  @BindView(R.id.img_cancel)
  ImageView cancelImg;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  private LuckyBagRewardItemAdapter adapter;
  private long bagTemplateId;

  /**
   * Stores the id under the key that onViewCreated reads, so this is the way to create the dialog.
   */
  public static LuckyBagRewardDialogFragment newInstance(long bagTemplateId) {
    Bundle args = new Bundle();
    LuckyBagRewardDialogFragment fragment = new LuckyBagRewardDialogFragment();
    args.putLong("bagTemplateId", bagTemplateId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected LuckyBagRewardPresenter createPresenter() {
    return new LuckyBagRewardPresenter();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_lucky_bag_reward, null);
  }

  @Override
  public void onStart() {
    super.onStart();
    Window window = getDialog().getWindow();
    window.setBackgroundDrawableResource(android.R.color.transparent);
    window.setWindowAnimations(R.style.dialog_translate_animation);
    window.getDecorView().setPadding(0, 0, 0, 0);
    // Sized to the full display width and 480 dp high, converted to pixels, then anchored at the
    // bottom.
    window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels,
        ClubUtil.dpToPx(getActivity(),480));
    window.setGravity(Gravity.BOTTOM);
  }


  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // A missing key yields 0, since Bundle.getLong defaults to 0.
    bagTemplateId = getArguments().getLong("bagTemplateId");
    cancelImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });
    adapter = new LuckyBagRewardItemAdapter();
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(adapter);
    // The empty-state layout covers both an empty result and the time before the first reply.
    adapter.setEmptyView(R.layout.layout_no_data_blue, recyclerView);
    // Requested after the adapter is attached, so a reply always has a list to fill.
    presenter.loadRewards(bagTemplateId);
  }

  @Override
  public void onMessage(String message) {

  }

  @Override
  public void showRewards(List<FragmentRewardData> data) {
    adapter.setNewData(data);
  }

}
