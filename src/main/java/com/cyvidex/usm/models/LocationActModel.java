/*
 * Typed view of the location-list reply, adding the data branch to BaseActModel's code and msg.
 * Readers go through getData().getLocationList() to the LocationModel entries, and either level is
 * null when never set.
 */
package com.cyvidex.usm.models;

import java.util.List;

/**
 * Reply listing a supplier's locations under data.locationList; is_default is "1" for the default one.
 */
public class LocationActModel extends BaseActModel {
    private LocationData data;

    public LocationData getData() {
        return data;
    }

    public void setData(LocationData data) {
        this.data = data;
    }

    public static class LocationData {
        /**
         * The list sits under locationList rather than res, and the accessor names setLocationList
         * and getLocationList follow that spelling.
         */
        private List<LocationModel> locationList;

        public List<LocationModel> getLocationList() {
            return locationList;
        }

        public void setLocationList(List<LocationModel> locationList) {
            this.locationList = locationList;
        }

        /**
         * Each entry repeats supplier_id and supplier_name alongside its own location fields.
         */
        public static class LocationModel {
            /**
             * Kept as a string like every id here, so no numeric range applies.
             */
            private String id;
            private String supplier_id;
            private String location_name;
            /**
             * A string flag, not a boolean: the default test is "1".equals(getIs_default()), which
             * also gives false on null.
             */
            private String is_default;
            private String supplier_name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSupplier_id() {
                return supplier_id;
            }

            public void setSupplier_id(String supplier_id) {
                this.supplier_id = supplier_id;
            }

            public String getLocation_name() {
                return location_name;
            }

            public void setLocation_name(String location_name) {
                this.location_name = location_name;
            }

            public String getIs_default() {
                return is_default;
            }

            public void setIs_default(String is_default) {
                this.is_default = is_default;
            }

            public String getSupplier_name() {
                return supplier_name;
            }

            public void setSupplier_name(String supplier_name) {
                this.supplier_name = supplier_name;
            }
        }
    }
}
