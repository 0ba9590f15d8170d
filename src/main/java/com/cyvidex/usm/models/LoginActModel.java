/*
 * Typed view of the login reply: getData() gives a LoginData whose list holds UserModel entries
 * and whose supplier holds one supplier name. The list's own key is also data, so the path reads
 * getData().getData(); any level is null when never set.
 */
package com.cyvidex.usm.models;

import java.util.List;

/**
 * Reply to the account login: data.data holds the matching users, data.supplier their supplier.
 */
public class LoginActModel extends BaseActModel {
    private LoginData data;

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }

    public static class LoginData {
        /**
         * Shares the name data with the outer field one level up; the two are told apart only by
         * their types, LoginData and List<UserModel>.
         */
        private List<UserModel> data;
        private LoginSupplierModel supplier;

        public List<UserModel> getData() {
            return data;
        }

        public void setData(List<UserModel> data) {
            this.data = data;
        }

        public LoginSupplierModel getSupplier() {
            return supplier;
        }

        public void setSupplier(LoginSupplierModel supplier) {
            this.supplier = supplier;
        }

        /**
         * Each user carries supplier_id and location_id as strings, tying it to a supplier and a
         * location by id.
         */
        public static class UserModel {
            private String id;
            private String supplier_id;
            private String location_id;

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

            public String getLocation_id() {
                return location_id;
            }

            public void setLocation_id(String location_id) {
                this.location_id = location_id;
            }
        }

        /**
         * Holds the name only; the supplier id comes from UserModel.
         */
        public static class LoginSupplierModel {
            private String supplier_name;

            public String getSupplier_name() {
                return supplier_name;
            }

            public void setSupplier_name(String supplier_name) {
                this.supplier_name = supplier_name;
            }
        }
    }
}
