package callback;

import model.CityItem;
import model.DistrictItem;
import model.ProvinceItem;
import model.StreetItem;

/**
 * The four levels the address picker's confirm button hands back.
 */
public interface OnAddressPickedListener {
    void onAddressPicked(ProvinceItem province, CityItem city, DistrictItem county, StreetItem street);
}
