/*
 * Holds a list of goods records. SupplierGoodsActModel wraps one SupplierGoodData, whose res list
 * holds SupplierGoodModel items made of String fields with getters and setters. Most getters
 * return the stored text as is. getStock and getStock_warning instead pass the stored text through
 * ViewBinder.parseInt and turn the result back into a String, so what they return can differ from
 * what was set. SupplierGoodData does not declare Serializable while SupplierGoodModel does, so a
 * single item can be serialized on its own but SupplierGoodData cannot.
 */
package com.cyvidex.usm.models;

import com.cyvidex.usm.utils.ViewBinder;

import java.io.Serializable;
import java.util.List;

public class SupplierGoodsActModel extends BaseActModel {
    /**
     * Null until setData is called, so callers must check it before reading res.
     */
    private SupplierGoodData data;

    public SupplierGoodData getData() {
        return data;
    }

    public void setData(SupplierGoodData data) {
        this.data = data;
    }

    public static class SupplierGoodData {
        /**
         * Returned as stored with no copy, and null rather than empty if setRes was never called.
         */
        private List<SupplierGoodModel> res;

        public List<SupplierGoodModel> getRes() {
            return res;
        }

        public void setRes(List<SupplierGoodModel> res) {
            this.res = res;
        }

        /**
         * Unlike its enclosing SupplierGoodData, this static class is Serializable, so an item can
         * be passed on its own.
         */
        public static class SupplierGoodModel implements Serializable {
            private String deal_id;
            private String unit;
            /**
             * buy_price and retail_price stay as text, and no margin or comparison between them is
             * computed here.
             */
            private String buy_price;
            private String retail_price;
            private String bar_code;
            private String goods_id;
            private String type_name;
            private String name;
            /**
             * stock and stock_warning keep the raw text given to their setters; only their getters
             * convert it.
             */
            private String stock;
            private String stock_warning;
            private String image;
            private String weight;
            private String deviation;
            private String location_id;
            private String location_name;
            private String supplier_id;

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRetail_price() {
                return retail_price;
            }

            public void setRetail_price(String retail_price) {
                this.retail_price = retail_price;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getBar_code() {
                return bar_code;
            }

            public void setBar_code(String bar_code) {
                this.bar_code = bar_code;
            }

            public String getDeal_id() {
                return deal_id;
            }

            public void setDeal_id(String deal_id) {
                this.deal_id = deal_id;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getBuy_price() {
                return buy_price;
            }

            public void setBuy_price(String buy_price) {
                this.buy_price = buy_price;
            }

            public String getStock() {
                // Round-trips the value through ViewBinder.parseInt and string concatenation, so
                // the caller gets the text form of the parsed result rather than the raw text
                // passed to setStock. For instance, if parseInt turns "15" into 15, "15" comes
                // back. What happens for null or non-numeric text depends on ViewBinder.parseInt.
                return "" + ViewBinder.parseInt(stock);
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getStock_warning() {
                // Applies the same conversion as getStock to stock_warning, and nothing here
                // compares the two values.
                return "" + ViewBinder.parseInt(stock_warning);
            }

            public void setStock_warning(String stock_warning) {
                this.stock_warning = stock_warning;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getDeviation() {
                return deviation;
            }

            public void setDeviation(String deviation) {
                this.deviation = deviation;
            }

            public String getLocation_id() {
                return location_id;
            }

            public void setLocation_id(String location_id) {
                this.location_id = location_id;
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
        }
    }
}
