/*
 * Carries a single order's full detail record as a mutable bean: customer, shop and rider data,
 * the receiver's address, a fee breakdown, invoice and refund fields, and three nested lists for
 * ordered goods, refund history and delivery history. Values go in through setters and come out
 * through getters unchanged, with no parsing, validation or derived values. Amounts, coordinates
 * and times therefore stay as text, and status codes stay as raw ints for callers to interpret.
 * The static nested classes give the element types of the three lists, and toString flattens most
 * of the state into one line for logging.
 */
package com.norrorel.moduletakeout.pending.entity;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so every String and List field starts as null
 * and every int field starts at 0 until a setter runs; a reader therefore cannot tell an int flag
 * that was never set from one explicitly set to 0.
 */
public class OrderDetailsEntity {

    /**
     * Kept separately from id, order_masterid and order_bn, and nothing in this class keeps these
     * identifiers consistent with one another.
     */
    private String order_number;
    private String id;
    private String avatar;
    private String nick_name;
    private String order_masterid;
    private String shop_id;
    private String custom_uid;
    /**
     * Raw numeric code; the class attaches no meaning to its values and accepts any int, negative
     * ones included.
     */
    private int order_type;
    private String order_bn;
    private String order_title;
    /**
     * Coordinates are held as text, so a caller must parse them before any distance calculation,
     * and a null or non-numeric value passes through here unchecked.
     */
    private String longitude;
    private String latitude;
    /**
     * Each fee field is a String, and no sum is computed or checked here, so total_fee agrees with
     * goods_fee, delivery_fee, packing_fee and discount_fee only if whatever filled the object
     * made it so.
     */
    private String market_fee;
    private String goods_fee;
    private String delivery_fee;
    private String packing_fee;
    private String discount_fee;
    private String total_fee;
    /**
     * Shop coordinates are text like the order's own longitude and latitude, and the two pairs are
     * set independently.
     */
    private String shop_lon;
    private String shop_lat;
    private String cooking_time;
    private String cooking_status;
    /**
     * Rider position is stored as two separate Strings; nothing here requires both to be set
     * together, so one may be null while the other holds a value.
     */
    private String rider_lon;
    private String rider_lat;
    private String rider_name;
    private String rider_mobile;
    private String rider_comment;
    private String rider_avatar;
    private String expect_time;
    /**
     * Independent of status_title: changing this int does not update the text, and the text does
     * not update this code.
     */
    private int order_status;
    /**
     * Raw int with no link to refund_id, refund_reason or refund_record; a nonzero value here does
     * not require any of those to be filled.
     */
    private int refund_status;
    /**
     * Plain int flag with no checks, so any value, not just 0 or 1, can be stored and read back.
     */
    private int deleted;
    private String create_time;
    private String address_id;
    private int is_comment;
    private String receiver_province;
    private String receiver_city;
    private String receiver_area;
    private String receiver_address;
    private String receiver_name;
    private String receiver_mobile;
    /**
     * Set independently of delivery_service and of the receiver address fields; nothing here
     * blanks the address when this flag changes.
     */
    private int self_pick;
    private String arrival_time;
    private int delivery_service;
    private String remark;
    /**
     * Stored as text rather than a number, so a count must be parsed by the caller.
     */
    private String tableware_num;
    private String shop_title;
    private String shop_cover_image;
    private String contact_information;
    private String status_title;
    /**
     * Int flag kept separate from receipt_title and receipt_tax; those two may hold values
     * whatever this flag says.
     */
    private int receipt;
    private String receipt_title;
    private String receipt_tax;
    private String refund_id;
    private String refund_reason;
    /**
     * A single String here, whereas OrderEntity holds refund images as a List of Strings, so
     * values do not move between the two classes without a conversion step.
     */
    private String refund_img;
    private String service_mobile;
    private String service_fee;
    private String expect_fee;
    /**
     * Each of the three lists stays null until its setter runs, so callers must handle null as
     * well as an empty list.
     */
    private List<Goods> goods;
    private List<Refund_record> refund_record;
    private List<Delivery_record> delivery_record;
    private int is_comment_rider;
    private int is_complaint_rider;
    private String refund_time;
    private String cancel_reason;
    private String alias;
    private String discount_price; // 满减
    private String platform_fee; // 平台服务费
    private String shop_first_order_discount_fee; // 商家首单金额
    private String shop_full_reduction_discount_fee; // 商家满减后金额
    private String shop_bear_delivery_fee; //商家承担配送费

    /**
     * Accessor names copy the field names exactly, underscores included, so any code that finds
     * properties by name depends on this spelling; renaming a field or accessor changes the
     * property name it sees.
     */
    public String getDiscount_price() {
        return discount_price;
    }

    public String getPlatform_fee() {
        return platform_fee;
    }

    public String getShop_first_order_discount_fee() {
        return shop_first_order_discount_fee;
    }

    public String getShop_full_reduction_discount_fee() {
        return shop_full_reduction_discount_fee;
    }

    /**
     * Setters store the argument exactly as given, including null or an empty string, with no
     * trimming, format check or range check.
     */
    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public void setPlatform_fee(String platform_fee) {
        this.platform_fee = platform_fee;
    }

    public void setShop_first_order_discount_fee(String shop_first_order_discount_fee) {
        this.shop_first_order_discount_fee = shop_first_order_discount_fee;
    }

    public void setShop_full_reduction_discount_fee(String shop_full_reduction_discount_fee) {
        this.shop_full_reduction_discount_fee = shop_full_reduction_discount_fee;
    }

    public String getShop_bear_delivery_fee() {
        return shop_bear_delivery_fee;
    }

    public void setShop_bear_delivery_fee(String shop_bear_delivery_fee) {
        this.shop_bear_delivery_fee = shop_bear_delivery_fee;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getCancel_reason() {
        return cancel_reason;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getOrder_masterid() {
        return order_masterid;
    }

    public void setOrder_masterid(String order_masterid) {
        this.order_masterid = order_masterid;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getCustom_uid() {
        return custom_uid;
    }

    public void setCustom_uid(String custom_uid) {
        this.custom_uid = custom_uid;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getOrder_bn() {
        return order_bn;
    }

    public void setOrder_bn(String order_bn) {
        this.order_bn = order_bn;
    }

    public String getOrder_title() {
        return order_title;
    }

    public void setOrder_title(String order_title) {
        this.order_title = order_title;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getMarket_fee() {
        return market_fee;
    }

    public void setMarket_fee(String market_fee) {
        this.market_fee = market_fee;
    }

    public String getGoods_fee() {
        return goods_fee;
    }

    public void setGoods_fee(String goods_fee) {
        this.goods_fee = goods_fee;
    }

    public String getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(String delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public String getPacking_fee() {
        return packing_fee;
    }

    public void setPacking_fee(String packing_fee) {
        this.packing_fee = packing_fee;
    }

    public String getDiscount_fee() {
        return discount_fee;
    }

    public void setDiscount_fee(String discount_fee) {
        this.discount_fee = discount_fee;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getShop_lon() {
        return shop_lon;
    }

    public void setShop_lon(String shop_lon) {
        this.shop_lon = shop_lon;
    }

    public String getShop_lat() {
        return shop_lat;
    }

    public void setShop_lat(String shop_lat) {
        this.shop_lat = shop_lat;
    }

    public String getCooking_time() {
        return cooking_time;
    }

    public void setCooking_time(String cooking_time) {
        this.cooking_time = cooking_time;
    }

    public String getCooking_status() {
        return cooking_status;
    }

    public void setCooking_status(String cooking_status) {
        this.cooking_status = cooking_status;
    }

    public String getRider_lon() {
        return rider_lon;
    }

    public void setRider_lon(String rider_lon) {
        this.rider_lon = rider_lon;
    }

    public String getRider_lat() {
        return rider_lat;
    }

    public void setRider_lat(String rider_lat) {
        this.rider_lat = rider_lat;
    }

    public String getRider_name() {
        return rider_name;
    }

    public void setRider_name(String rider_name) {
        this.rider_name = rider_name;
    }

    public String getRider_mobile() {
        return rider_mobile;
    }

    public void setRider_mobile(String rider_mobile) {
        this.rider_mobile = rider_mobile;
    }

    public String getRider_comment() {
        return rider_comment;
    }

    public void setRider_comment(String rider_comment) {
        this.rider_comment = rider_comment;
    }

    public String getRider_avatar() {
        return rider_avatar;
    }

    public void setRider_avatar(String rider_avatar) {
        this.rider_avatar = rider_avatar;
    }

    public String getExpect_time() {
        return expect_time;
    }

    public void setExpect_time(String expect_time) {
        this.expect_time = expect_time;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    public String getReceiver_province() {
        return receiver_province;
    }

    public void setReceiver_province(String receiver_province) {
        this.receiver_province = receiver_province;
    }

    public String getReceiver_city() {
        return receiver_city;
    }

    public void setReceiver_city(String receiver_city) {
        this.receiver_city = receiver_city;
    }

    public String getReceiver_area() {
        return receiver_area;
    }

    public void setReceiver_area(String receiver_area) {
        this.receiver_area = receiver_area;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public void setReceiver_address(String receiver_address) {
        this.receiver_address = receiver_address;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getReceiver_mobile() {
        return receiver_mobile;
    }

    public void setReceiver_mobile(String receiver_mobile) {
        this.receiver_mobile = receiver_mobile;
    }

    public int getSelf_pick() {
        return self_pick;
    }

    public void setSelf_pick(int self_pick) {
        this.self_pick = self_pick;
    }

    public String getArrival_time() {
        return arrival_time;
    }

    public void setArrival_time(String arrival_time) {
        this.arrival_time = arrival_time;
    }

    public int getDelivery_service() {
        return delivery_service;
    }

    public void setDelivery_service(int delivery_service) {
        this.delivery_service = delivery_service;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTableware_num() {
        return tableware_num;
    }

    public void setTableware_num(String tableware_num) {
        this.tableware_num = tableware_num;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public String getShop_cover_image() {
        return shop_cover_image;
    }

    public void setShop_cover_image(String shop_cover_image) {
        this.shop_cover_image = shop_cover_image;
    }

    public String getContact_information() {
        return contact_information;
    }

    public void setContact_information(String contact_information) {
        this.contact_information = contact_information;
    }

    public String getStatus_title() {
        return status_title;
    }

    public void setStatus_title(String status_title) {
        this.status_title = status_title;
    }

    public int getReceipt() {
        return receipt;
    }

    public void setReceipt(int receipt) {
        this.receipt = receipt;
    }

    public String getReceipt_title() {
        return receipt_title;
    }

    public void setReceipt_title(String receipt_title) {
        this.receipt_title = receipt_title;
    }

    public String getReceipt_tax() {
        return receipt_tax;
    }

    public void setReceipt_tax(String receipt_tax) {
        this.receipt_tax = receipt_tax;
    }

    public String getRefund_id() {
        return refund_id;
    }

    public void setRefund_id(String refund_id) {
        this.refund_id = refund_id;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public void setRefund_reason(String refund_reason) {
        this.refund_reason = refund_reason;
    }

    public String getRefund_img() {
        return refund_img;
    }

    public void setRefund_img(String refund_img) {
        this.refund_img = refund_img;
    }

    public String getService_mobile() {
        return service_mobile;
    }

    public void setService_mobile(String service_mobile) {
        this.service_mobile = service_mobile;
    }

    public String getService_fee() {
        return service_fee;
    }

    public void setService_fee(String service_fee) {
        this.service_fee = service_fee;
    }

    public String getExpect_fee() {
        return expect_fee;
    }

    public void setExpect_fee(String expect_fee) {
        this.expect_fee = expect_fee;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing items through the
     * result changes this entity's goods.
     */
    public List<Goods> getGoods() {
        return goods;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * through getGoods.
     */
    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    /**
     * Hands out the stored refund history list directly; a null result means setRefund_record was
     * never called or was given null.
     */
    public List<Refund_record> getRefund_record() {
        return refund_record;
    }

    /**
     * Stores the reference as given; entries keep whatever order the caller's list had, and
     * nothing here sorts them by create_time.
     */
    public void setRefund_record(List<Refund_record> refund_record) {
        this.refund_record = refund_record;
    }

    /**
     * Returns the delivery history list itself, so callers share it with this entity.
     */
    public List<Delivery_record> getDelivery_record() {
        return delivery_record;
    }

    public void setDelivery_record(List<Delivery_record> delivery_record) {
        this.delivery_record = delivery_record;
    }

    public int getIs_comment_rider() {
        return is_comment_rider;
    }

    public void setIs_comment_rider(int is_comment_rider) {
        this.is_comment_rider = is_comment_rider;
    }

    public int getIs_complaint_rider() {
        return is_complaint_rider;
    }

    public void setIs_complaint_rider(int is_complaint_rider) {
        this.is_complaint_rider = is_complaint_rider;
    }

    /**
     * Fields are concatenated by hand in declaration order from order_number through alias; fields
     * declared after alias, such as platform_fee or shop_bear_delivery_fee, do not appear, and a
     * new field shows up only if it is added to this chain.
     */
    @Override
    public String toString() {
        // String concatenation turns null into the text null, so with only id set to 7 the output
        // starts OrderDetailsEntity{order_number='null', id='7', avatar='null' and later shows
        // order_type=0. The lists print through their own toString, so Goods elements show their
        // fields, while Refund_record and Delivery_record elements define no toString and fall
        // back to the class name and hash code.
        return "OrderDetailsEntity{" +
                "order_number='" + order_number + '\'' +
                ", id='" + id + '\'' +
                ", avatar='" + avatar + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", order_masterid='" + order_masterid + '\'' +
                ", shop_id='" + shop_id + '\'' +
                ", custom_uid='" + custom_uid + '\'' +
                ", order_type=" + order_type +
                ", order_bn='" + order_bn + '\'' +
                ", order_title='" + order_title + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", market_fee='" + market_fee + '\'' +
                ", goods_fee='" + goods_fee + '\'' +
                ", delivery_fee='" + delivery_fee + '\'' +
                ", packing_fee='" + packing_fee + '\'' +
                ", discount_fee='" + discount_fee + '\'' +
                ", total_fee='" + total_fee + '\'' +
                ", shop_lon='" + shop_lon + '\'' +
                ", shop_lat='" + shop_lat + '\'' +
                ", cooking_time='" + cooking_time + '\'' +
                ", cooking_status='" + cooking_status + '\'' +
                ", rider_lon='" + rider_lon + '\'' +
                ", rider_lat='" + rider_lat + '\'' +
                ", rider_name='" + rider_name + '\'' +
                ", rider_mobile='" + rider_mobile + '\'' +
                ", rider_comment='" + rider_comment + '\'' +
                ", rider_avatar='" + rider_avatar + '\'' +
                ", expect_time='" + expect_time + '\'' +
                ", order_status=" + order_status +
                ", refund_status=" + refund_status +
                ", deleted=" + deleted +
                ", create_time='" + create_time + '\'' +
                ", address_id='" + address_id + '\'' +
                ", is_comment=" + is_comment +
                ", receiver_province='" + receiver_province + '\'' +
                ", receiver_city='" + receiver_city + '\'' +
                ", receiver_area='" + receiver_area + '\'' +
                ", receiver_address='" + receiver_address + '\'' +
                ", receiver_name='" + receiver_name + '\'' +
                ", receiver_mobile='" + receiver_mobile + '\'' +
                ", self_pick=" + self_pick +
                ", arrival_time='" + arrival_time + '\'' +
                ", delivery_service=" + delivery_service +
                ", remark='" + remark + '\'' +
                ", tableware_num='" + tableware_num + '\'' +
                ", shop_title='" + shop_title + '\'' +
                ", shop_cover_image='" + shop_cover_image + '\'' +
                ", contact_information='" + contact_information + '\'' +
                ", status_title='" + status_title + '\'' +
                ", receipt=" + receipt +
                ", receipt_title='" + receipt_title + '\'' +
                ", receipt_tax='" + receipt_tax + '\'' +
                ", refund_id='" + refund_id + '\'' +
                ", refund_reason='" + refund_reason + '\'' +
                ", refund_img='" + refund_img + '\'' +
                ", service_mobile='" + service_mobile + '\'' +
                ", service_fee='" + service_fee + '\'' +
                ", expect_fee='" + expect_fee + '\'' +
                ", goods=" + goods +
                ", refund_record=" + refund_record +
                ", delivery_record=" + delivery_record +
                ", is_comment_rider='" + is_comment_rider + '\'' +
                ", is_complaint_rider='" + is_complaint_rider + '\'' +
                ", refund_time='" + refund_time + '\'' +
                ", cancel_reason='" + cancel_reason + '\'' +
                ", alias='" + alias + '\'' +
                '}';
    }

    /**
     * Static nested class, so it can be created without an enclosing OrderDetailsEntity; each
     * instance is one element of the goods list. goods_num is an int that defaults to 0 and
     * accepts negatives, and sale_price is text that nothing here multiplies by goods_num.
     */
    public static class Goods {

        private String goods_title;
        private String sku_title;
        private String cover_image;
        /**
         * No check ties this count to the list size or to any fee on the enclosing order.
         */
        private int goods_num;
        private String sale_price;

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setSku_title(String sku_title) {
            this.sku_title = sku_title;
        }

        public String getSku_title() {
            return sku_title;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public String getCover_image() {
            return cover_image;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public String getSale_price() {
            return sale_price;
        }

        /**
         * Quotes every String field but prints goods_num bare, so a line item with title Tea,
         * quantity 2 and price 5.00 and no other fields set prints Goods{goods_title='Tea',
         * sku_title='null', cover_image='null', goods_num=2, sale_price='5.00'}.
         */
        @Override
        public String toString() {
            return "Goods{" +
                    "goods_title='" + goods_title + '\'' +
                    ", sku_title='" + sku_title + '\'' +
                    ", cover_image='" + cover_image + '\'' +
                    ", goods_num=" + goods_num +
                    ", sale_price='" + sale_price + '\'' +
                    '}';
        }
    }

    /**
     * Static nested element type for the refund history list. Its refund_id is an int while the
     * enclosing order's refund_id is a String, so matching a record to the order needs a
     * conversion. It defines no toString, so inside the outer toString it prints only as class
     * name and hash.
     */
    public static class Refund_record {

        private int refund_id;
        private String content;
        /**
         * Held as text, unlike the int refund_status on the enclosing order, and no mapping
         * between the two exists here.
         */
        private String update_status;
        /**
         * Timestamp kept as an unparsed String; records are not ordered by it anywhere in this
         * class.
         */
        private String create_time;

        public void setRefund_id(int refund_id) {
            this.refund_id = refund_id;
        }

        public int getRefund_id() {
            return refund_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setUpdate_status(String update_status) {
            this.update_status = update_status;
        }

        public String getUpdate_status() {
            return update_status;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCreate_time() {
            return create_time;
        }
    }

    /**
     * Static nested element type for the delivery history list, holding only a title and a
     * create_time string. It defines no toString, so a printed OrderDetailsEntity shows each entry
     * as class name and hash rather than its title.
     */
    public static class Delivery_record {

        private String create_time;
        private String title;

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
