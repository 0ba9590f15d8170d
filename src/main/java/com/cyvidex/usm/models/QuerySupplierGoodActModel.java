/*
 * Typed view of the supplier goods reply, adding a data branch to BaseActModel's code and msg.
 * Readers step through getData().getResultmap().getRes() to the QuerySupplierGoodModel entries,
 * one level deeper than the lookup reply in CheckGoodInfoActModel. Each level stays null when
 * never set, so every step needs a check before the list is read.
 */
package com.cyvidex.usm.models;

import java.util.List;

/**
 * Reply with a supplier's goods, under data.resultmap.res.
 */
public class QuerySupplierGoodActModel extends BaseActModel {
    private QuerySupplierGoodData data;

    public QuerySupplierGoodData getData() {
        return data;
    }

    public void setData(QuerySupplierGoodData data) {
        this.data = data;
    }

    public static class QuerySupplierGoodData {
        /**
         * Named resultmap in lower case; the accessor pair getResultmap and setResultmap follows
         * that spelling.
         */
        private QuerySupplierMap resultmap;

        public QuerySupplierMap getResultmap() {
            return resultmap;
        }

        public void setResultmap(QuerySupplierMap resultmap) {
            this.resultmap = resultmap;
        }

        /**
         * Static, so a binder can create it through its implicit no-argument constructor with no
         * outer instance.
         */
        public static class QuerySupplierMap {
            /**
             * As a List<QuerySupplierGoodModel>, the setter's single generic parameter carries the
             * element class, which FieldInfo's method-based constructor stores as the field type.
             */
            private List<QuerySupplierGoodModel> res;

            public List<QuerySupplierGoodModel> getRes() {
                return res;
            }

            public void setRes(List<QuerySupplierGoodModel> res) {
                this.res = res;
            }

            /**
             * Twelve string fields, close to those of CheckGoodInfoActModel's GoodInfo but with
             * name and type_name where GoodInfo has deal_name and cate_name; all default to null.
             */
            public static class QuerySupplierGoodModel {
                private String goods_id;
                private String image;
                private String name;
                /**
                 * Prices stay strings, so callers parse them, for example "12.50" into 12.5, and
                 * must handle null or non-numeric text themselves.
                 */
                private String retail_price;
                private String unit;
                /**
                 * Stock and stock_warning are both strings, so any comparison between them needs
                 * parsing first; compared as text, "9" sorts after "10".
                 */
                private String stock;
                private String weight;
                private String deviation;
                private String type_name;
                private String buy_price;
                private String stock_warning;
                /**
                 * Kept as text so leading zeros are not lost.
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

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getStock() {
                    return stock;
                }

                public void setStock(String stock) {
                    this.stock = stock;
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

                public String getType_name() {
                    return type_name;
                }

                public void setType_name(String type_name) {
                    this.type_name = type_name;
                }

                public String getBuy_price() {
                    return buy_price;
                }

                public void setBuy_price(String buy_price) {
                    this.buy_price = buy_price;
                }

                public String getStock_warning() {
                    return stock_warning;
                }

                public void setStock_warning(String stock_warning) {
                    this.stock_warning = stock_warning;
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
}
