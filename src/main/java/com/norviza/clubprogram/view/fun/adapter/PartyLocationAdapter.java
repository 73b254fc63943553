/*
 * Shows a list of cities for choosing a party location and gives the city marked as the current
 * location its own layout. The list is replaced as a whole through setLocationCities. Both layouts
 * bind only the city name, through one holder type.
 */
package com.norviza.clubprogram.view.fun.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.view.fun.model.PartyLocationCity;

import java.util.ArrayList;
import java.util.List;

public class PartyLocationAdapter extends RecyclerView.Adapter<PartyLocationAdapter.CityViewHolder> {

  private static final int TYPE_CURRENT_LOCATION_CITY = 1;
  private List<PartyLocationCity> locationCities = new ArrayList<>();

  /**
   * The caller must notify the adapter after swapping the list, because nothing here triggers a
   * redraw.
   */
  public void setLocationCities(List<PartyLocationCity> locationCities) {
    this.locationCities = locationCities;
  }

  @NonNull
  @Override
  public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view;
    // Both layouts must contain a tv_city view, because one holder type serves them both.
    if (viewType != TYPE_CURRENT_LOCATION_CITY) {
      view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fun_party_location_city, parent, false);
    } else {
      view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fun_party_location_current_city, parent, false);
    }
    CityViewHolder viewHolder = new CityViewHolder(view);
    return viewHolder;
  }

  @Override
  public int getItemViewType(int position) {
    // A city flagged as current maps to type 1 and any other city to 0.
    return locationCities.get(position).isCurrentLocationCity() ? TYPE_CURRENT_LOCATION_CITY : 0;
  }

  @Override
  public void onBindViewHolder(@NonNull CityViewHolder viewHolder, int position) {
    PartyLocationCity partyLocationCity = locationCities.get(position);
    viewHolder.cityName.setText(partyLocationCity.getName());
  }

  @Override
  public int getItemCount() {
    return locationCities.size();
  }

  static class CityViewHolder extends RecyclerView.ViewHolder {

    TextView cityName;

    CityViewHolder(@NonNull View itemView) {
      super(itemView);
      cityName = itemView.findViewById(R.id.tv_city);
    }
  }
}
