/*
 * Typed view of the stock-warning reply, adding a data branch to BaseActModel's code and msg.
 * Readers go through getData().getRes() to CommodityModel entries, each carrying stock figures, an
 * apply_status and an optional ApplyDealModel one level further down. Every level stays null when
 * never set.
 */
package com.cyvidex.usm.models;

import java.util.List;

/**
 * Reply listing the goods under their stock warning, under data.res; apply_status "0" is not applied yet, "1" applied.
 */
public class StockWarningActModel extends BaseActModel {
    private StockWarningData data;

    public StockWarningData getData() {
        return data;
    }

    public void setData(StockWarningData data) {
        this.data = data;
    }

    public static class StockWarningData {
        private List<CommodityModel> res;

        public List<CommodityModel> getRes() {
            return res;
        }

        public void setRes(List<CommodityModel> res) {
            this.res = res;
        }

        public static class CommodityModel {
            /**
             * The only int field, so it is 0 when never set rather than null, which cannot be told
             * apart from a real type 0.
             */
            private int item_type;
            private String id;
            private String bar_code;
            /**
             * A string compared as text with "0".equals or "1".equals, both of which give false on
             * null, so a missing status matches neither.
             */
            private String apply_status;
            /**
             * A nested object rather than a flat field; null when never set, so reading its number
             * needs a null check first.
             */
            private ApplyDealModel applyDeal;
            private String image;
            private String cate_name;
            /**
             * Stock and stock_warning are strings; comparing them needs parsing, since as text "9"
             * sorts after "10".
             */
            private String stock;
            private String stock_warning;
            /**
             * Kept as a string, so no date format is parsed or checked here.
             */
            private String warning_time;

            public int getItem_type() {
                return item_type;
            }

            public void setItem_type(int item_type) {
                this.item_type = item_type;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBar_code() {
                return bar_code;
            }

            public void setBar_code(String bar_code) {
                this.bar_code = bar_code;
            }

            public String getApply_status() {
                return apply_status;
            }

            public void setApply_status(String apply_status) {
                this.apply_status = apply_status;
            }

            public ApplyDealModel getApplyDeal() {
                return applyDeal;
            }

            public void setApplyDeal(ApplyDealModel applyDeal) {
                this.applyDeal = applyDeal;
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

            public String getStock_warning() {
                return stock_warning;
            }

            public void setStock_warning(String stock_warning) {
                this.stock_warning = stock_warning;
            }

            public String getWarning_time() {
                return warning_time;
            }

            public void setWarning_time(String warning_time) {
                this.warning_time = warning_time;
            }

            /**
             * Static so it can be built with no CommodityModel instance; it holds only
             * apply_number, as a string.
             */
            public static class ApplyDealModel {
                private String apply_number;

                public String getApply_number() {
                    return apply_number;
                }

                public void setApply_number(String apply_number) {
                    this.apply_number = apply_number;
                }
            }
        }
    }
}
