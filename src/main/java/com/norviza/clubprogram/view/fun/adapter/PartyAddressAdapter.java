/*
 * Lists bars as pickable party addresses. Each row shows a logo, a name and an address, with an
 * optional city heading above it. The bar list and the map that decides which rows carry a heading
 * are replaced together. Tapping a row hands that row's bar to the registered listener.
 */
package com.norviza.clubprogram.view.fun.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.entiy.club.ProvinceData.CityListBean.BarListBean;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PartyAddressAdapter extends RecyclerView.Adapter {

  private List<BarListBean> barListBeans = new ArrayList<>();
  private HashMap<BarListBean, String> showCityNameBarMap = new HashMap<>();
  private OnItemClickListener onItemClickListener;

  /**
   * Only replaces the references; the caller has to notify the adapter afterwards for the list to
   * redraw.
   */
  public void setBarListBeans(List<BarListBean> barListBeans,
      HashMap<BarListBean, String> showCityNameBarMap) {
    this.barListBeans = barListBeans;
    this.showCityNameBarMap = showCityNameBarMap;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fun_party_address, parent, false);
    return new AddressViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
    BarListBean barListBean = barListBeans.get(position);
    // A bar that is absent from the map gives null, which hides the heading; the lookup depends on
    // how BarListBean matches map keys.
    String cityName = showCityNameBarMap.get(barListBean);
    // Visibility is set on every bind, not only when the heading is shown, because a recycled row
    // may still carry the heading of an earlier bar.
    addressViewHolder.tvCityName.setVisibility(!TextUtils.isEmpty(cityName) ? View.VISIBLE : View.GONE);
    addressViewHolder.tvCityName.setText(cityName);
    addressViewHolder.tvAddressName.setText(barListBean.getName());
    addressViewHolder.tvAddress.setText(barListBean.getAddress());
    // The lambda captures this row's bean, so a recycled holder gets a fresh listener for its new
    // bar on each bind.
    addressViewHolder.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(barListBean));
    String logo = barListBean.getLogo();
    ImageLoader.showImage(addressViewHolder.ivAddressCover, logo, R.mipmap.club_bg_picture_preload_06, R.mipmap.club_bg_picture_preload_06);
  }

  @Override
  public int getItemCount() {
    return barListBeans.size();
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public interface OnItemClickListener {

    void onItemClick(BarListBean barListBean);
  }

  static class AddressViewHolder extends RecyclerView.ViewHolder {

    TextView tvCityName;
    ImageView ivAddressCover;
    TextView tvAddressName;
    TextView tvAddress;

    AddressViewHolder(@NonNull View itemView) {
      super(itemView);
      tvCityName = itemView.findViewById(R.id.tv_city_name);
      ivAddressCover = itemView.findViewById(R.id.iv_address_cover);
      tvAddressName = itemView.findViewById(R.id.tv_address_name);
      tvAddress = itemView.findViewById(R.id.tv_address);
    }
  }
}
