/*
 * Holds an order group: people counts, shop details, and a list of orders, each with its address,
 * logistics and goods lines. Field names are the snake_case keys they carry, most values are
 * strings even when numeric, and no accessors are declared.
 */
package com.melnenix.appmain.ui.order.bean;

import java.util.List;

public class TestOrderBean {


    /**
     * people : 2
     * expiry_time : 9
     * total_people : 2
     */

    private String people;
    /**
     * Sample value 9 arrives as a string.
     */
    private String expiry_time;
    private String shop_name;
    private String shop_thumb_img;
    private String shop_contact;
    private String total_people;
    /**
     * One entry per order in this group.
     */
    private List<OrderInfoBean> order_info;

    public static class OrderInfoBean {
        /**
         * user_id : 20
         * order_sn : 201906020000000002
         * order_shop_id : 138
         * appeal_status : 0
         * appeal :
         * pay_amount : 100.00
         * goods_amount : 0.00
         * shipping_amount : 0.00
         * goods_order_amount : 0.00
         * order_status :  待支付
         * status : 1
         * created_at : 12时前
         * logistics : []
         */

        private String user_id;
        /**
         * Kept as a string; the sample has 18 digits.
         */
        private String order_sn;
        private String order_shop_id;
        private String nick_name;
        private String remark;
        private String avatar;
        /**
         * One of the few integer fields; the sample value is 0.
         */
        private int appeal_status;
        private String appeal;
        /**
         * Money stays as text with two decimals, for example "100.00".
         */
        private String pay_amount;
        private String goods_amount;
        private String shipping_amount;
        private String goods_order_amount;
        private String order_status;
        private int status;
        private String created_at;
        /**
         * A single nested object per order, not a list.
         */
        private AddressBean address;
        /**
         * Element type is left open; the sample shows an empty array.
         */
        private List<?> logistics;
        /**
         * Each entry is one goods line within the order.
         */
        private List<OrderGoodsBean> order_goods;

        /**
         * Receiver details for the order; the coordinates are strings too.
         */
        public static class AddressBean {
            /**
             * address_id : 4
             * user_id : 20
             * gender : 2
             */

            private String mobile;
            private String address_id;
            private String user_id;
            private String receiver;
            /**
             * The sample value "2" is a string code.
             */
            private String gender;
            private String province;
            private String city;
            private String area;
            private String address;
            /**
             * Stored as text, not as a double.
             */
            private String latitude;
            private String longitude;
        }

        public static class OrderGoodsBean {
            /**
             * goods_id : 131
             * goods_name : 111
             * goods_market_price : 100.00
             * price : 100.00
             * quantity : 1
             * spec_data : {"sku_id":"224","goods_id":"131","item_id":"22350","item_name":"111","stock":"1","price":"100.00","volume":"1.000","weight":"0.000","is_del":0}
             */

            private String goods_id;
            private String goods_name;
            private String goods_market_price;
            private String price;
            private String quantity;
            /**
             * One nested spec object per goods line; in the sample every value but is_del is
             * quoted.
             */
            private SpecDataBean spec_data;
            /**
             * List of image strings for this goods line.
             */
            private List<String> goods_thumb_img;

            public static class SpecDataBean {
                /**
                 * sku_id : 224
                 * goods_id : 131
                 * item_id : 22350
                 * item_name : 111
                 * stock : 1
                 * price : 100.00
                 * volume : 1.000
                 * weight : 0.000
                 * is_del : 0
                 */

                private String sku_id;
                private String goods_id;
                private String item_id;
                private String item_name;
                private String stock;
                private String price;
                private String volume;
                private String weight;
                /**
                 * An integer, matching the unquoted 0 in the sample.
                 */
                private int is_del;
            }
        }
    }
}
