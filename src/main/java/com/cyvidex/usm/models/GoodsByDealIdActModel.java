/*
 * Holds a response listing goods records: getData().getRes() returns GoodsByDealIdModel entries.
 * Each entry is a flat set of string fields covering the goods, its deal, prices, weight, location
 * and supplier. The entry type is Serializable, so one record can be written into a Java
 * serialization stream such as an Android Bundle, while the GoodsByDealIdData wrapper cannot. As
 * in ApplyListActModel, stock and stock_warning are read back through ViewBinder.parseInt, while
 * every other getter returns the stored text.
 */
package com.cyvidex.usm.models;

import com.cyvidex.usm.utils.ViewBinder;

import java.io.Serializable;
import java.util.List;

public class GoodsByDealIdActModel extends BaseActModel
{
    private GoodsByDealIdData data;

    public GoodsByDealIdData getData()
    {
        return data;
    }

    public void setData(GoodsByDealIdData data)
    {
        this.data = data;
    }

    /**
     * Wraps the record list, and res is null until set. This wrapper does not implement
     * Serializable, so only the entries, not the wrapper, can go through serialization.
     */
    public static class GoodsByDealIdData
    {
        private List<GoodsByDealIdModel> res;

        public List<GoodsByDealIdModel> getRes()
        {
            return res;
        }

        public void setRes(List<GoodsByDealIdModel> res)
        {
            this.res = res;
        }

        /**
         * Serialization works because every field is a String. Adding a field of a
         * non-serializable type would make serializing a record throw NotSerializableException.
         */
        public static class GoodsByDealIdModel implements Serializable
        {
            private String goods_id;
            private String deal_id;
            /**
             * buy_price and retail_price are kept as unparsed text. Any price arithmetic or
             * formatting needs a parse first, and nothing here checks their format.
             */
            private String buy_price;
            /**
             * weight and deviation are plain strings too, with no unit or range check here.
             */
            private String weight;
            private String bar_code;
            private String stock;
            private String image;
            private String cate_name;
            private String deviation;
            private String stock_warning;
            /**
             * location_id, location_name and supplier_id are stored as given, and nothing here
             * checks that the name matches the id.
             */
            private String location_id;
            private String location_name;
            private String supplier_id;
            private String retail_price;
            private String deal_name;
            private String unit;

            public String getDeal_name()
            {
                return deal_name;
            }

            public void setDeal_name(String deal_name)
            {
                this.deal_name = deal_name;
            }

            public String getRetail_price()
            {
                return retail_price;
            }

            public void setRetail_price(String retail_price)
            {
                this.retail_price = retail_price;
            }

            public String getGoods_id()
            {
                return goods_id;
            }

            public void setGoods_id(String goods_id)
            {
                this.goods_id = goods_id;
            }

            public String getCate_name()
            {
                return cate_name;
            }

            public void setCate_name(String cate_name)
            {
                this.cate_name = cate_name;
            }

            public String getBar_code()
            {
                return bar_code;
            }

            public void setBar_code(String bar_code)
            {
                this.bar_code = bar_code;
            }

            public String getDeal_id()
            {
                return deal_id;
            }

            public void setDeal_id(String deal_id)
            {
                this.deal_id = deal_id;
            }

            public String getUnit()
            {
                return unit;
            }

            public void setUnit(String unit)
            {
                this.unit = unit;
            }

            public String getBuy_price()
            {
                return buy_price;
            }

            public void setBuy_price(String buy_price)
            {
                this.buy_price = buy_price;
            }

            /**
             * Returns the decimal text of the int that ViewBinder.parseInt gives for stock. The
             * result is always a whole-number string such as "8", even if setStock received other
             * text, and no getter returns the raw value.
             */
            public String getStock()
            {
                return "" + ViewBinder.parseInt(stock);
            }

            public void setStock(String stock)
            {
                this.stock = stock;
            }

            /**
             * Uses the same int-to-text path as getStock for stock_warning, so the two read back
             * in one format.
             */
            public String getStock_warning()
            {
                return "" + ViewBinder.parseInt(stock_warning);
            }

            public void setStock_warning(String stock_warning)
            {
                this.stock_warning = stock_warning;
            }

            public String getImage()
            {
                return image;
            }

            public void setImage(String image)
            {
                this.image = image;
            }

            public String getWeight()
            {
                return weight;
            }

            public void setWeight(String weight)
            {
                this.weight = weight;
            }

            public String getDeviation()
            {
                return deviation;
            }

            public void setDeviation(String deviation)
            {
                this.deviation = deviation;
            }

            public String getLocation_id()
            {
                return location_id;
            }

            public void setLocation_id(String location_id)
            {
                this.location_id = location_id;
            }

            public String getSupplier_id()
            {
                return supplier_id;
            }

            public void setSupplier_id(String supplier_id)
            {
                this.supplier_id = supplier_id;
            }

            public String getLocation_name()
            {
                return location_name;
            }

            public void setLocation_name(String location_name)
            {
                this.location_name = location_name;
            }
        }
    }
}
