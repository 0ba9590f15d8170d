/*
 * Holds the user part of the register reply: LoginModel.loginUser reads it and needs a non-empty
 * id and supplier_id before it fetches locations. location_id and supplier_name are passed on to
 * bindLocation as they are, and either one may be empty.
 */
package com.cyvidex.usm.models;

/**
 * Reply to the user login (register): data is the user with its supplier.
 */
public class UserLoginActModel extends BaseActModel {
    /**
     * Null when the reply carries no user; loginUser then reports the reply's own message instead.
     */
    private UserModel data;

    public UserModel getData() {
        return data;
    }

    public void setData(UserModel data) {
        this.data = data;
    }

    public static class UserModel {
        private String id;
        private String supplier_id;
        /**
         * When empty, bindLocation picks the default or first location; otherwise only an exact id
         * match becomes current.
         */
        private String location_id;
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

        public String getLocation_id() {
            return location_id;
        }

        public void setLocation_id(String location_id) {
            this.location_id = location_id;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }
    }
}
