/*
 * Turns the four-level address JSON text into a tree of province, city, district and street items,
 * using one nested loop per level. Each level reads its children through a helper that yields an
 * empty array when the key is absent, so a node without children simply keeps an empty list. A
 * JSON error anywhere is caught once, for the whole parse.
 */
package parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import model.CityItem;
import model.DistrictItem;
import model.ProvinceItem;
import model.StreetItem;

/**
 * Reads the province-city-district-street data (pcas-code.json): an array of
 * {code, name, children} nested four levels deep; the streets have no children.
 */
public class AddressDataParser {

    /**
     * Never returns null. It returns the provinces fully added before any JSON error, so text that
     * fails at the start yields an empty list.
     */
    public List<ProvinceItem> parseData(String text) {
        List<ProvinceItem> provinces = new ArrayList<>();
        try {
            JSONArray provinceArray = new JSONArray(text);
            for (int i = 0; i < provinceArray.length(); i++) {
                // An element that is not an object throws here, which ends the whole parse with
                // only the provinces completed so far.
                JSONObject p = provinceArray.getJSONObject(i);
                // optString gives an empty string for a missing code or name instead of throwing.
                ProvinceItem province = new ProvinceItem(p.optString("code"), p.optString("name"));
                JSONArray cityArray = children(p);
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject c = cityArray.getJSONObject(j);
                    CityItem city = new CityItem(c.optString("code"), c.optString("name"));
                    JSONArray districtArray = children(c);
                    for (int k = 0; k < districtArray.length(); k++) {
                        JSONObject d = districtArray.getJSONObject(k);
                        DistrictItem district = new DistrictItem(d.optString("code"), d.optString("name"));
                        JSONArray streetArray = children(d);
                        for (int m = 0; m < streetArray.length(); m++) {
                            JSONObject s = streetArray.getJSONObject(m);
                            district.getStreetList().add(new StreetItem(s.optString("code"), s.optString("name")));
                        }
                        // A child is attached only after its own children are filled, so an error
                        // partway through never leaves a half-built node in the tree.
                        city.getDistrictList().add(district);
                    }
                    province.getCityList().add(city);
                }
                provinces.add(province);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return provinces;
    }

    /**
     * A missing or non-array children value counts as empty, which is where the street level ends
     * the nesting.
     */
    private static JSONArray children(JSONObject object) {
        JSONArray array = object.optJSONArray("children");
        return array == null ? new JSONArray() : array;
    }
}
