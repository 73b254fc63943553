/*
 * Feeds a RecyclerView a fixed count of twenty party cards that alternate between two layouts by
 * position. Every card loads the same cover image. Only cards built from the first layout expose a
 * hold-party button, and a tap on it is passed to the registered listener with the card's adapter
 * position.
 */
package com.norviza.clubprogram.view.fun.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norviza.clubprogram.R;
import app.util.ImageLoader;

public class FunPartyListAdapter extends RecyclerView.Adapter<FunPartyListAdapter.FunPartyListViewHolder> {

  private static final int TYPE_MAN = 0;
  private static final int TYPE_WOMAN = 1;
  private ItemOnClickListener itemOnClickListener;

  @NonNull
  @Override
  public FunPartyListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Any view type other than TYPE_WOMAN, including 0, gets the man layout and holder.
    if (viewType != TYPE_WOMAN) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fun_party_list_man, parent, false);
      return new ManFunPartyListViewHolder(view);
    } else {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fun_party_list_woman, parent, false);
      return new WomanFunPartyListViewHolder(view);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull FunPartyListViewHolder holder, int position) {
    String img = "http://hbimg.b0.upaiyun.com/0110fb56f3dc7f3cbaa2ea3f0daa7854b6d2980e29ae3-tpTsHU_fw658";
    // Every card shows the same cover address, whatever its position.
    ImageLoader.showImage(holder.itemView.getContext(), holder.ivPartyCover, img);
    if (holder instanceof ManFunPartyListViewHolder) {
      ((ManFunPartyListViewHolder) holder).tvHoldParty.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The position is read when the tap happens rather than captured at bind time, so the
          // index stays right after items shift.
          itemOnClickListener.onItemOnClick(holder.getAdapterPosition());
        }
      });
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Even positions give 0, the man layout, and odd positions give 1, the woman layout: position
    // 4 yields 0 and position 7 yields 1.
    return position % 2;
  }

  @Override
  public int getItemCount() {
    return 20;
  }

  public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
    this.itemOnClickListener = itemOnClickListener;
  }

  public interface ItemOnClickListener {

    void onItemOnClick(int position);
  }

  /**
   * Base holder for the views both layouts share, so onBindViewHolder can set the cover without
   * knowing which subtype it holds.
   */
  static class FunPartyListViewHolder extends RecyclerView.ViewHolder {

    ImageView ivPartyCover;
    TextView tvPartyDesc;
    TextView tvPartyTime;
    TextView tvPartyAddress;

    FunPartyListViewHolder(@NonNull View itemView) {
      super(itemView);
      ivPartyCover = itemView.findViewById(R.id.iv_party_cover);
      tvPartyDesc = itemView.findViewById(R.id.tv_party_desc);
      tvPartyTime = itemView.findViewById(R.id.tv_party_time);
      tvPartyAddress = itemView.findViewById(R.id.tv_party_address);
    }
  }

  /**
   * Adds the hold-party button, which only this holder type exposes; onBindViewHolder checks for
   * this type before attaching a listener.
   */
  static class ManFunPartyListViewHolder extends FunPartyListViewHolder {

    TextView tvHoldParty;

    ManFunPartyListViewHolder(@NonNull View itemView) {
      super(itemView);
      tvHoldParty = itemView.findViewById(R.id.tv_hold_party);
    }
  }

  static class WomanFunPartyListViewHolder extends FunPartyListViewHolder {

    TextView tvJoinParty;
    TextView tvReward;

    WomanFunPartyListViewHolder(@NonNull View itemView) {
      super(itemView);
      tvJoinParty = itemView.findViewById(R.id.tv_join_party);
      tvReward = itemView.findViewById(R.id.tv_reward);
    }
  }
}
