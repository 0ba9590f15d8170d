/*
 * Holds a list response of apply records: getData().getRes() returns the ApplyModel entries, each
 * a flat set of string fields with getters and setters. getStock and getStock_warning do not
 * return the stored text but run it through ViewBinder.parseInt, so those two always read back as
 * a whole-number string. Every other field reads back exactly as set.
 */
package com.cyvidex.usm.models;

import com.cyvidex.usm.utils.ViewBinder;

import java.util.List;

public class ApplyListActModel extends BaseActModel
{
    private ApplyListData data;

    public ApplyListData getData()
    {
        return data;
    }

    public void setData(ApplyListData data)
    {
        this.data = data;
    }

    /**
     * Wraps the record list. res is null until set, so callers should check both getData() and
     * getRes() before iterating.
     */
    public static class ApplyListData
    {
        private List<ApplyModel> res;

        public List<ApplyModel> getRes()
        {
            return res;
        }

        public void setRes(List<ApplyModel> res)
        {
            this.res = res;
        }

        /**
         * Each record carries goods fields, location fields, replenishment fields and apply and
         * agree amounts. All of them are stored as text in the form the setters received.
         */
        public static class ApplyModel
        {
            private String image;
            private String id;
            private String goods_id;
            private String bar_code;
            /**
             * apply_number and agree_number stay raw strings, unlike stock, so a caller must parse
             * them before comparing them as numbers.
             */
            private String apply_number;
            private String apply_time;
            private String agree_number;
            private String stock_warning;
            private String accept;
            private String stock;
            private String cate_name;
            private String agree;
            private String location_id;
            private String replenishment_id;
            private String location_name;

            public String getLocation_name()
            {
                return location_name;
            }

            public void setLocation_name(String location_name)
            {
                this.location_name = location_name;
            }

            public String getReplenishment_id()
            {
                return replenishment_id;
            }

            public void setReplenishment_id(String replenishment_id)
            {
                this.replenishment_id = replenishment_id;
            }

            public String getApply_number()
            {
                return apply_number;
            }

            public void setApply_number(String apply_number)
            {
                this.apply_number = apply_number;
            }

            public String getApply_time()
            {
                return apply_time;
            }

            public void setApply_time(String apply_time)
            {
                this.apply_time = apply_time;
            }

            public String getLocation_id()
            {
                return location_id;
            }

            public void setLocation_id(String location_id)
            {
                this.location_id = location_id;
            }

            public String getAgree_number()
            {
                return agree_number;
            }

            public void setAgree_number(String agree_number)
            {
                this.agree_number = agree_number;
            }

            public String getCate_name()
            {
                return cate_name;
            }

            public void setCate_name(String cate_name)
            {
                this.cate_name = cate_name;
            }

            public String getAccept()
            {
                return accept;
            }

            public void setAccept(String accept)
            {
                this.accept = accept;
            }

            public String getId()
            {
                return id;
            }

            public void setId(String id)
            {
                this.id = id;
            }

            /**
             * Reads stock through ViewBinder.parseInt and concatenates the int onto an empty
             * string to get its decimal text. If parseInt yields 12 the result is "12", and a
             * negative yield keeps its minus sign. setStock still stores the raw text, so a value
             * set and then read back need not match.
             */
            public String getStock()
            {
                return "" + ViewBinder.parseInt(stock);
            }

            public void setStock(String stock)
            {
                this.stock = stock;
            }

            public String getImage()
            {
                return image;
            }

            public void setImage(String image)
            {
                this.image = image;
            }

            public String getGoods_id()
            {
                return goods_id;
            }

            public void setGoods_id(String goods_id)
            {
                this.goods_id = goods_id;
            }

            /**
             * Uses the same int-to-text path as getStock, so stock and stock_warning come back in
             * the same whole-number form.
             */
            public String getStock_warning()
            {
                return "" + ViewBinder.parseInt(stock_warning);
            }

            public void setStock_warning(String stock_warning)
            {
                this.stock_warning = stock_warning;
            }

            public String getAgree()
            {
                return agree;
            }

            public void setAgree(String agree)
            {
                this.agree = agree;
            }

            public String getBar_code()
            {
                return bar_code;
            }

            public void setBar_code(String bar_code)
            {
                this.bar_code = bar_code;
            }
        }
    }
}
