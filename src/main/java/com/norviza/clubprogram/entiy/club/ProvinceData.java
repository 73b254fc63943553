/*
 * Holds a three-level Serializable tree: a ProvinceData holds a list of CityListBean, and each of
 * those holds a list of BarListBean. Every level has only getters. Any list may be null if never
 * filled, so code walking the tree must check each level before iterating.
 */
package com.norviza.clubprogram.entiy.club;

import java.io.Serializable;
import java.util.List;

public class ProvinceData implements Serializable {

    private List<ProvinceData.CityListBean> cityList;
    /**
     * Separate from the cityName field in CityListBean; the two are not linked.
     */
    private String cityName;

    public List<ProvinceData.CityListBean> getCityList() {
        return cityList;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Static and Serializable, so each nested level can be serialized together with its parent.
     */
    public static class CityListBean implements Serializable {

        private String cityCode;
        private List<BarListBean> barList;
        private String cityName;

        public String getCityCode() {
            return cityCode;
        }

        public List<BarListBean> getBarList() {
            return barList;
        }

        public String getCityName() {
            return cityName;
        }

        public static class BarListBean implements Serializable {

            private int barId;
            private String name;
            private String logo;
            private String address;

            public int getBarId() {
                return barId;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
