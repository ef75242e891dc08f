/*
 * Holds the full detail of one order: ids, counts and fees, status codes, timestamps, receiver
 * address, invoice data, refund data, customer profile, two logistics blocks, the goods lines and
 * the refund history. Money values such as goods_fee "20.00" stay Strings. Status codes such as
 * order_status and refund_status are ints that read 0 when unset. Nested data is reached through
 * OrderLogisticsInfoEntity, OrderGoodsEntity and ReFundRecordEntity references, which stay null
 * until their setters run. Every accessor only reads or writes its field, so any derived value,
 * such as a formatted total, is left to the caller.
 */
package com.norrorel.moduleshop.order.entity;

import java.util.List;

/**
 * @描述 订单详情实体
 */
public class OrderDetailsEntity {


    /**
     * id : 1
     * shop_id : 53
     * custom_uid : 160
     * order_type : 0
     * order_bn : ES2019113083557549
     * goods_num : 1
     * goods_fee : 20.00
     * delivery_fee : 0.00
     * discount_type : 0
     * deal_time : 0000-00-00 00:00:00
     * discount_fee : 0.00
     * total_fee : 20.00
     * pay_fee : 0.00
     * order_status : 1
     * pink_status : N
     * refund_status : 0
     * is_remind : 0
     * remind_time : 0
     * deleted : 0
     * create_time : 2019-11-30 03:56:54
     * update_time : 2019-11-30 03:56:54
     * pay_time : 0000-00-00 00:00:00
     * receipt : 0
     * receipt_title :
     * receipt_tax :
     * status_title : 待支付
     * order_logistics : {"refund_type":1,"expect_fee":0.5,"service_fee":16.5,"title":"Gofer","truck_type":"轿车"}
     * refund_logistics : {"title":"mqms","truck_type":"轿车"}
     * refund_record : []
     * order_goods : [{"goods_title":"羊肉串","goods_num":1,"sale_price":"20.00","sku_title":"小份（单价）"}]
     */

    private String id;
    /**
     * shop_id and custom_uid are Strings even though the sample shows plain numbers such as 53 and
     * 160, so a numeric comparison needs parsing first.
     */
    private String shop_id;
    private String custom_uid;
    /**
     * An int; the sample holds 0, which is also what an unset value reads as.
     */
    private int order_type;
    /**
     * Text order number kept alongside the String id. Both are text, so neither can be compared
     * numerically without parsing.
     */
    private String order_bn;
    /**
     * Held as a String even though the sample prints 1, and OrderGoodsEntity also keeps its
     * goods_num as text, so summing quantities means parsing each one.
     */
    private String goods_num;
    /**
     * goods_fee, delivery_fee, discount_fee, total_fee and pay_fee are all decimal text. In the
     * sample, total_fee 20.00 equals goods_fee 20.00 plus delivery_fee 0.00 minus discount_fee
     * 0.00, but nothing in this class computes or checks that sum.
     */
    private String goods_fee;
    private String delivery_fee;
    /**
     * Like order_type, an int whose unset value and sample value are both 0.
     */
    private int discount_type;
    /**
     * The sample shows an all-zero date-time text here and in pay_time while pay_fee is 0.00, so a
     * non-null value does not by itself mean a real time was recorded.
     */
    private String deal_time;
    private String discount_fee;
    private String total_fee;
    private String pay_fee;
    private int order_status;
    /**
     * A String holding a letter, N in the sample, not a boolean, so test it by text comparison.
     */
    private String pink_status;
    /**
     * Uses the refund codes listed in OrderEntity's field comment and, as there, reads 0 when
     * unset.
     */
    private int refund_status;
    private int is_remind;
    private int remind_time;
    private int deleted;
    /**
     * create_day, finish_time and the receive and receiver fields below are absent from the
     * sample; each stays null until its setter runs.
     */
    private String create_day;
    private String create_time;
    private String update_time;
    private String pay_time;
    private String finish_time;
    private String receive_type;
    private String receive_time;
    private String address_id;
    private String receiver_address;
    private String receiver_province;
    private String receiver_city;
    private String receiver_area;
    private String receiver_name;
    private String receiver_mobile;
    private String remark;
    private String shop_remark;
    /**
     * An int flag. In the sample it is 0 while receipt_title and receipt_tax are empty strings
     * rather than null, so test for empty as well as null.
     */
    private int receipt;
    private String receipt_title;
    private String receipt_tax;
    private String status_title;
    private String refund_id;
    private String refund_reason;
    /**
     * A single String here, while OrderEntity keeps refund_img as a List of Strings, so the two
     * cannot be copied across directly.
     */
    private String refund_img;
    /**
     * Top-level int. The sample instead shows a refund_type key inside order_logistics, which
     * belongs to that nested object and not to this field.
     */
    private int refund_type;
    /**
     * service_fee and expect_fee are top-level Strings, while the sample shows numbers 16.5 and
     * 0.5 under these names inside order_logistics. The two places are separate fields and are not
     * kept in step.
     */
    private String service_fee;
    private String expect_fee;
    private String service_mobile;
    private String nick_name;
    private String avatar;

    private String alias;

    /**
     * An int here but a String in OrderEntity, so code reading both must compare 1 and "1"
     * differently.
     */
    private int is_comment;

    private String pay_type;

    private OrderLogisticsInfoEntity order_logistics;//配送订单信息

    private OrderLogisticsInfoEntity refund_logistics;//配送逆向订单信息


    /**
     * Goods lines of the order, one OrderGoodsEntity each. The sample holds one line of goods_num
     * 1 at sale_price 20.00, matching goods_fee 20.00.
     */
    private List<OrderGoodsEntity> order_goods;


    /**
     * Refund history entries. The sample shows an empty array, so callers must handle an empty
     * list as well as null.
     */
    private List<ReFundRecordEntity> refund_record;


    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Returns the held reference, null if never set. The sample's block carries refund_type,
     * expect_fee, service_fee, title and truck_type.
     */
    public OrderLogisticsInfoEntity getOrder_logistics() {
        return order_logistics;
    }

    public void setOrder_logistics(OrderLogisticsInfoEntity order_logistics) {
        this.order_logistics = order_logistics;
    }

    /**
     * Same type as order_logistics, but the sample fills only title and truck_type here and leaves
     * the other keys out.
     */
    public OrderLogisticsInfoEntity getRefund_logistics() {
        return refund_logistics;
    }

    public void setRefund_logistics(OrderLogisticsInfoEntity refund_logistics) {
        this.refund_logistics = refund_logistics;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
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

    public int getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(int discount_type) {
        this.discount_type = discount_type;
    }

    public String getDeal_time() {
        return deal_time;
    }

    public void setDeal_time(String deal_time) {
        this.deal_time = deal_time;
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

    public String getPay_fee() {
        return pay_fee;
    }

    public void setPay_fee(String pay_fee) {
        this.pay_fee = pay_fee;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getPink_status() {
        return pink_status;
    }

    public void setPink_status(String pink_status) {
        this.pink_status = pink_status;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public int getIs_remind() {
        return is_remind;
    }

    public void setIs_remind(int is_remind) {
        this.is_remind = is_remind;
    }

    public int getRemind_time() {
        return remind_time;
    }

    public void setRemind_time(int remind_time) {
        this.remind_time = remind_time;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public String getCreate_day() {
        return create_day;
    }

    public void setCreate_day(String create_day) {
        this.create_day = create_day;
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

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getReceive_type() {
        return receive_type;
    }

    public void setReceive_type(String receive_type) {
        this.receive_type = receive_type;
    }

    public String getReceive_time() {
        return receive_time;
    }

    public void setReceive_time(String receive_time) {
        this.receive_time = receive_time;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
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


    public int getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShop_remark() {
        return shop_remark;
    }

    public void setShop_remark(String shop_remark) {
        this.shop_remark = shop_remark;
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


    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public int getRefund_type() {
        return refund_type;
    }

    public void setRefund_type(int refund_type) {
        this.refund_type = refund_type;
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

    public String getService_mobile() {
        return service_mobile;
    }

    public void setService_mobile(String service_mobile) {
        this.service_mobile = service_mobile;
    }

    public String getStatus_title() {
        return status_title;
    }

    public void setStatus_title(String status_title) {
        this.status_title = status_title;
    }


    /**
     * Returns the stored list itself rather than a copy, so edits made through it change this
     * order.
     */
    public List<OrderGoodsEntity> getOrder_goods() {
        return order_goods;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    /**
     * Stores the list reference as given, so passing null clears the goods lines.
     */
    public void setOrder_goods(List<OrderGoodsEntity> order_goods) {
        this.order_goods = order_goods;
    }

    public List<ReFundRecordEntity> getRefund_record() {
        return refund_record;
    }

    /**
     * Stores the given list reference directly, so passing null clears the refund history.
     */
    public void setRefund_record(List<ReFundRecordEntity> refund_record) {
        this.refund_record = refund_record;
    }
}
