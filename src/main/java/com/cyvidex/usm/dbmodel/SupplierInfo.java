package com.cyvidex.usm.dbmodel;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

/**
 * Single-row store for the logged-in supplier. Only the first stored row counts.
 */
public class SupplierInfo extends LitePalSupport {

    private String supplier_id;
    private String supplier_name;

    private SupplierInfo() {
    }

    /**
     * Returns the stored row, or a new unsaved instance that persists only after save().
     */
    public static SupplierInfo getInstance() {
        SupplierInfo supplierInfo = LitePal.findFirst(SupplierInfo.class);
        if (supplierInfo == null) {
            supplierInfo = new SupplierInfo();
        }
        return supplierInfo;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }
}
