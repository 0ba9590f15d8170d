/*
 * Holds one response's order lists for a location as plain mutable beans.
 * LocationOrderListActModel carries one LocationOrderListData, which carries three lists of
 * RefundOrderModel and three count strings. Each RefundOrderModel carries its line items as a list
 * of DealOrderInfoModel. Every scalar value, including prices, times, statuses and counts, is
 * stored as a String and returned unchanged, so any parsing or arithmetic happens in callers. No
 * getter copies or checks anything: each returns the reference last passed to its setter, or null
 * if that setter never ran. All four classes declare Serializable, but the lists are typed only as
 * List, so whether a filled instance serializes also depends on the list objects stored in it.
 */
package com.cyvidex.usm.models;

import java.io.Serializable;
import java.util.List;

/**
 * The payload sits in the single data field, and nothing declared here reads or changes the fields
 * inherited from BaseActModel.
 */
public class LocationOrderListActModel extends BaseActModel implements Serializable {
    /**
     * Null until setData is called, so a caller reading getData().getRefundorderList() must check
     * for null at each level.
     */
    private LocationOrderListData data;

    /**
     * Returns the same LocationOrderListData object that was stored, so changes made through it
     * show up in this model.
     */
    public LocationOrderListData getData() {
        return data;
    }

    public void setData(LocationOrderListData data) {
        this.data = data;
    }

    /**
     * Static nested, so it holds no reference to an enclosing LocationOrderListActModel and can be
     * created and passed around on its own.
     */
    public static class LocationOrderListData implements Serializable {
        /**
         * The three lists share the element type RefundOrderModel, and no field of
         * RefundOrderModel records which list it came from, so list membership is what separates
         * the three groups.
         */
        private List<RefundOrderModel> refundorderList;
        private List<RefundOrderModel> unusualorderList;
        private List<RefundOrderModel> dayorderList;
        /**
         * The counts are Strings kept apart from the lists, and no code here ties refund_count to
         * refundorderList.size() or the other counts to their lists. Setting refund_count to "5"
         * and refundorderList to a two-element list leaves both exactly as given.
         */
        private String refund_count;
        private String unusual_count;
        private String day_count;

        /**
         * Hands out the stored list itself, so adding to or clearing it changes this object's
         * contents. It is null when unset, not empty.
         */
        public List<RefundOrderModel> getRefundorderList() {
            return refundorderList;
        }

        /**
         * Keeps the caller's list reference without copying, so later changes the caller makes to
         * that list are seen here.
         */
        public void setRefundorderList(List<RefundOrderModel> refundorderList) {
            this.refundorderList = refundorderList;
        }

        public List<RefundOrderModel> getUnusualorderList() {
            return unusualorderList;
        }

        public void setUnusualorderList(List<RefundOrderModel> unusualorderList) {
            this.unusualorderList = unusualorderList;
        }

        public List<RefundOrderModel> getDayorderList() {
            return dayorderList;
        }

        public void setDayorderList(List<RefundOrderModel> dayorderList) {
            this.dayorderList = dayorderList;
        }

        /**
         * The accessor names keep the field's underscore, so under JavaBeans naming the property
         * reads as refund_count.
         */
        public String getRefund_count() {
            return refund_count;
        }

        public void setRefund_count(String refund_count) {
            this.refund_count = refund_count;
        }

        public String getUnusual_count() {
            return unusual_count;
        }

        public void setUnusual_count(String unusual_count) {
            this.unusual_count = unusual_count;
        }

        public String getDay_count() {
            return day_count;
        }

        public void setDay_count(String day_count) {
            this.day_count = day_count;
        }

        /**
         * A single order record. Every scalar field is a String with a matching getter and setter,
         * and no getter transforms its value.
         */
        public static class RefundOrderModel implements Serializable {
            private String id;
            private String location_id;
            private String create_time;
            private String update_time;
            private String create_by;
            private String create_user_name;
            private String update_by;
            private String zhuo_id;
            /**
             * begin_time, end_time, pay_time, refund_time, first_time and create_time are plain
             * text with no format enforced, so ordering or comparing them needs parsing by the
             * caller.
             */
            private String begin_time;
            private String end_time;
            private String order_status;
            private String pay_status;
            private String pay_type;
            /**
             * The price fields are Strings, so no rounding or arithmetic happens here. A caller
             * adding "12.50" and "3" must parse them first, because string concatenation would
             * give "12.503".
             */
            private String total_price;
            private String menu_price;
            private String promote_str;
            private String personnum;
            private String pay_time;
            private String first_time;
            private String cashdesk_code;
            private String refund_time;
            private String order_menu;
            private String number;
            private String zhuo_name;
            private String user_name;
            private String text;
            /**
             * refund_price is stored apart from total_price and nothing here checks one against
             * the other, so a refund larger than the total is kept as given.
             */
            private String refund_price;
            private String supplier_id;
            private String order_sn;
            private String buy_user_id;
            private String key;
            private String count;
            private String is_order;
            /**
             * page and total_page are held on each order rather than on LocationOrderListData, and
             * no method here reads them.
             */
            private String page;
            private String total_page;
            private String location_name;
            private String matchStr;
            /**
             * pay_time_to and pay_time_from have independent setters, and nothing checks that the
             * from value comes before the to value.
             */
            private String pay_time_to;
            private String pay_time_from;
            private String address;
            private String m_image;
            /**
             * pay_types and pay_prices are single Strings beside the single pay_type field, and
             * this class neither splits them nor pairs their parts.
             */
            private String pay_types;
            private String pay_prices;
            private String pay_order_no;
            private String rate_pay;
            private String all_discount;
            /**
             * The item list for this order. Like the outer lists, it is null until
             * setDealOrderInfoList runs, and its getter returns the stored reference.
             */
            private List<DealOrderInfoModel> dealOrderInfoList;
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLocation_id() {
                return location_id;
            }

            public void setLocation_id(String location_id) {
                this.location_id = location_id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getCreate_by() {
                return create_by;
            }

            public void setCreate_by(String create_by) {
                this.create_by = create_by;
            }

            public String getAll_discount() {
                return all_discount;
            }

            public void setAll_discount(String all_discount) {
                this.all_discount = all_discount;
            }

            public String getCreate_user_name() {
                return create_user_name;
            }

            public void setCreate_user_name(String create_user_name) {
                this.create_user_name = create_user_name;
            }

            public String getUpdate_by() {
                return update_by;
            }

            public void setUpdate_by(String update_by) {
                this.update_by = update_by;
            }

            public String getZhuo_id() {
                return zhuo_id;
            }

            public void setZhuo_id(String zhuo_id) {
                this.zhuo_id = zhuo_id;
            }

            public String getOrder_status() {
                return order_status;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public String getPay_status() {
                return pay_status;
            }

            public void setPay_status(String pay_status) {
                this.pay_status = pay_status;
            }

            public String getPay_type() {
                return pay_type;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }

            public String getTotal_price() {
                return total_price;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }

            public String getMenu_price() {
                return menu_price;
            }

            public void setMenu_price(String menu_price) {
                this.menu_price = menu_price;
            }

            public String getPromote_str() {
                return promote_str;
            }

            public void setPromote_str(String promote_str) {
                this.promote_str = promote_str;
            }

            public String getPersonnum() {
                return personnum;
            }

            public void setPersonnum(String personnum) {
                this.personnum = personnum;
            }

            public String getPay_time() {
                return pay_time;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }

            /**
             * key also exists as a separate field on DealOrderInfoModel, and setting one never
             * changes the other.
             */
            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getFirst_time() {
                return first_time;
            }

            public void setFirst_time(String first_time) {
                this.first_time = first_time;
            }

            public String getCashdesk_code() {
                return cashdesk_code;
            }

            public void setCashdesk_code(String cashdesk_code) {
                this.cashdesk_code = cashdesk_code;
            }


            public String getRefund_time() {
                return refund_time;
            }

            public void setRefund_time(String refund_time) {
                this.refund_time = refund_time;
            }

            public String getOrder_menu() {
                return order_menu;
            }

            public void setOrder_menu(String order_menu) {
                this.order_menu = order_menu;
            }

            /**
             * This per-order count is separate from the three count strings in
             * LocationOrderListData, and nothing here keeps them in step.
             */
            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getIs_order() {
                return is_order;
            }

            public void setIs_order(String is_order) {
                this.is_order = is_order;
            }

            public String getPage() {
                return page;
            }

            public void setPage(String page) {
                this.page = page;
            }

            public String getTotal_page() {
                return total_page;
            }

            public void setTotal_page(String total_page) {
                this.total_page = total_page;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getZhuo_name() {
                return zhuo_name;
            }

            public void setZhuo_name(String zhuo_name) {
                this.zhuo_name = zhuo_name;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getRefund_price() {
                return refund_price;
            }

            public void setRefund_price(String refund_price) {
                this.refund_price = refund_price;
            }

            public String getSupplier_id() {
                return supplier_id;
            }

            public void setSupplier_id(String supplier_id) {
                this.supplier_id = supplier_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getBuy_user_id() {
                return buy_user_id;
            }

            public void setBuy_user_id(String buy_user_id) {
                this.buy_user_id = buy_user_id;
            }

            public String getLocation_name() {
                return location_name;
            }

            public void setLocation_name(String location_name) {
                this.location_name = location_name;
            }

            public String getMatchStr() {
                return matchStr;
            }

            public void setMatchStr(String matchStr) {
                this.matchStr = matchStr;
            }

            public String getPay_time_from() {
                return pay_time_from;
            }

            public void setPay_time_from(String pay_time_from) {
                this.pay_time_from = pay_time_from;
            }

            public String getPay_time_to() {
                return pay_time_to;
            }

            public void setPay_time_to(String pay_time_to) {
                this.pay_time_to = pay_time_to;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getM_image() {
                return m_image;
            }

            public void setM_image(String m_image) {
                this.m_image = m_image;
            }

            public String getPay_types() {
                return pay_types;
            }

            public void setPay_types(String pay_types) {
                this.pay_types = pay_types;
            }

            public String getPay_prices() {
                return pay_prices;
            }

            public void setPay_prices(String pay_prices) {
                this.pay_prices = pay_prices;
            }

            public String getPay_order_no() {
                return pay_order_no;
            }

            public void setPay_order_no(String pay_order_no) {
                this.pay_order_no = pay_order_no;
            }

            public String getRate_pay() {
                return rate_pay;
            }

            public void setRate_pay(String rate_pay) {
                this.rate_pay = rate_pay;
            }

            /**
             * Returns the stored list, so edits to it change this order's items directly.
             */
            public List<DealOrderInfoModel> getDealOrderInfoList() {
                return dealOrderInfoList;
            }

            /**
             * Stores the reference given. Passing null clears the items, and later
             * getDealOrderInfoList calls then return null.
             */
            public void setDealOrderInfoList(List<DealOrderInfoModel> dealOrderInfoList) {
                this.dealOrderInfoList = dealOrderInfoList;
            }

            public String getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            /**
             * A line item of an order. order_no is a plain String and nothing here links it to the
             * owning order's order_sn or id; the only link is that the item sits in that order's
             * dealOrderInfoList.
             */
            public static class DealOrderInfoModel implements Serializable {
                private String id;
                private String order_no;
                private String dealcate_id;
                private String goods_name;
                private String img;
                /**
                 * price, discount_price and num are separate Strings and no discount or total is
                 * applied here. Price "4.00" with num "3" gives 12.00 only after the caller
                 * converts both.
                 */
                private String price;
                private String discount_price;
                private String unit;
                private String num;
                private String key;
                private String create_time;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getOrder_no() {
                    return order_no;
                }

                public void setOrder_no(String order_no) {
                    this.order_no = order_no;
                }

                public String getDealcate_id() {
                    return dealcate_id;
                }

                public void setDealcate_id(String dealcate_id) {
                    this.dealcate_id = dealcate_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getDiscount_price() {
                    return discount_price;
                }

                public void setDiscount_price(String discount_price) {
                    this.discount_price = discount_price;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                /**
                 * Like every accessor in these classes, it returns the stored String unchanged, or
                 * null if it was never set.
                 */
                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }
            }
        }
    }
}
