/*
 * Typed view of the goods-lookup reply, adding the data branch to BaseActModel's code and msg.
 * Readers go through getData().getRes() to one GoodInfo per good. Each level stays null when never
 * set, so getData() and getRes() both need a check before the list is looped over.
 */
package com.cyvidex.usm.models;

import java.util.List;

/**
 * Reply with a location's goods found by bar code or name, under data.res.
 */
public class CheckGoodInfoActModel extends BaseActModel {
    private CheckGoodInfoData data;

    public CheckGoodInfoData getData() {
        return data;
    }

    public void setData(CheckGoodInfoData data) {
        this.data = data;
    }

    /**
     * Static so it can be built through its implicit no-argument constructor without an outer
     * instance.
     */
    public static class CheckGoodInfoData {
        /**
         * A reflective binder such as FieldInfo, built from setRes, takes List<GoodInfo> as the
         * field type from that setter's single generic parameter.
         */
        private List<GoodInfo> res;

        public List<GoodInfo> getRes() {
            return res;
        }

        public void setRes(List<GoodInfo> res) {
            this.res = res;
        }

        /**
         * One good in the lookup reply; every field is a String defaulting to null, so a key that
         * was never set reads as null rather than as empty text.
         */
        public static class GoodInfo {
            private String goods_id;
            /**
             * Holds whatever string it is given; no address is built or checked here.
             */
            private String image;
            private String cate_name;
            /**
             * Stock, prices, weight and deviation are all kept as strings, so callers must parse
             * them before any arithmetic and handle null or non-numeric text themselves.
             */
            private String stock;
            private String unit;
            private String stock_warning;
            private String weight;
            private String deviation;
            private String deal_name;
            private String retail_price;
            private String buy_price;
            /**
             * Holds the code as text, so leading zeros survive that a numeric type would drop.
             */
            private String bar_code;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getCate_name() {
                return cate_name;
            }

            public void setCate_name(String cate_name) {
                this.cate_name = cate_name;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getStock_warning() {
                return stock_warning;
            }

            public void setStock_warning(String stock_warning) {
                this.stock_warning = stock_warning;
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

            public String getDeal_name() {
                return deal_name;
            }

            public void setDeal_name(String deal_name) {
                this.deal_name = deal_name;
            }

            public String getRetail_price() {
                return retail_price;
            }

            public void setRetail_price(String retail_price) {
                this.retail_price = retail_price;
            }

            public String getBuy_price() {
                return buy_price;
            }

            public void setBuy_price(String buy_price) {
                this.buy_price = buy_price;
            }

            public String getBar_code() {
                return bar_code;
            }

            public void setBar_code(String bar_code) {
                this.bar_code = bar_code;
            }
        }
    }
}
