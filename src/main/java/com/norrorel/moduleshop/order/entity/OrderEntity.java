/*
 * Represents one row of an order list and decides which kind of list row it is shown as. Besides
 * plain getters and setters for order, refund, delivery and customer fields, it implements the
 * MultiItemEntity interface of the adapter library it imports. Its getItemType derives a row type
 * of 0, 1 or 2 from order_status and refund_record_status. The type is recomputed on every call
 * rather than stored, so calling setOrder_status or setRefund_record_status changes the type
 * returned afterwards.
 */
package com.norrorel.moduleshop.order.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * MultiItemEntity lets a multi-type adapter ask each item for its view type through getItemType.
 */
public class OrderEntity implements Serializable, MultiItemEntity {


    /**
     * id : 1
     * shop_id : 1
     * custom_uid : 1
     * order_status : 1
     * order_bn : 23231312
     * goods_num : 1
     * total_fee : 1
     * delivery_fee : 2
     * create_time : 2019-10-09 15:36
     */
    /**
     * create_time : 下单时间
     * total_fee : 总金额
     * goods_num : 商品数量
     * order_status : 订单状态 1待支付 2待接单 3进行中 4待收货 5已完成 6已取消
     * id : 订单编号
     * shop_id : 店铺ID
     * custom_uid : 用户ID
     * order_bn : 订单编号（前端显示）
     * delivery_fee : 配送费
     * refund_status :退款状态 0是普通订单 1为申请退款 2同意退款 3拒绝退款 4配送员同意退款 5用户已经退货 6配送员拒绝退款
     * refund_id : 逆向单ID（退款中显示）
     * refund_type : 逆向订单分类（0仅退款 1退款并退货 2售后服务）
     * cover_image : 封面图片
     * goods_title : 商品名称
     * is_comment : 是否评价 0不能评价 1是可以评价
     */
    private String shop_id;
    private String custom_uid;
    /**
     * An int defaulting to 0. Besides the codes in the comment above, getOrderStatus also groups
     * -1 with 3, 4 and 5.
     */
    private int order_status;
    private String total_fee;
    private String delivery_fee;
    private String id;
    private String order_bn;
    private String goods_num;
    private String create_time;
    private int refund_status;
    /**
     * Held as a String here, so compare with text such as "1", unlike the int is_comment in
     * OrderDetailsEntity.
     */
    private String is_comment;
    private String refund_id;
    private int refund_type;
    private String cover_image;
    private String goods_title;
    /**
     * A single String kept apart from cover_image; neither field is filled from the other.
     */
    private String images;
    private String expect_time;
    private String arrival_time;
    /**
     * Text "1" or "0" here, while StoreSettingEntity holds its delivery_service as an int.
     */
    private String delivery_service; //外部配送 1开启 0关闭
    private String self_pick;//自提 1开启 0关闭

    private String nick_name;
    private String avatar;



    private String refund_time;
    /**
     * A list of image strings here, while OrderDetailsEntity keeps refund_img as one String.
     */
    private List<String> refund_img;
    private String refund_reason;
    private String pay_fee;

    private String status_title;
    private List<OrderGoodsEntity> order_goods;

      /**
       * getOrderStatus only checks whether this is 0 or nonzero. It defaults to 0 when unset,
       * which lets the plain status type apply.
       */
      private int refund_record_status;



    /**
     * Delegates to getOrderStatus on every call and caches nothing, so the result always follows
     * the current field values.
     */
    @Override
    public int getItemType() {
        return getOrderStatus();
    }

    // 根据订单状态和退款记录状态得出列表条目类型
    private int getOrderStatus() {
        // Starts at 2. That value is kept for statuses 1, 2, -1, 3, 4 and 5 when
        // refund_record_status is nonzero, and always for status 6. For example, order_status 4
        // with refund_record_status 1 ends as 2.
        int type = 2;
        // Statuses 1 and 2 become type 1 only when refund_record_status is 0. For example,
        // order_status 2 with refund_record_status 0 returns 1.
        if (order_status == 1 || order_status == 2) {
            if (refund_record_status == 0) {
                type = 1;
            }
        } else if (order_status == -1 || order_status == 3 || order_status == 4 || order_status == 5) {
            // The same zero test gives type 0 for statuses -1, 3, 4 and 5. For example,
            // order_status 5 with refund_record_status 0 returns 0.
            if (refund_record_status == 0) {
                type = 0;
            }
        } else if (order_status != 6) {
            // Any status outside -1 and 1 to 6, such as 0 or 7, returns 0 whatever
            // refund_record_status holds.
            type = 0;
        }
        return type;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public int getRefund_type() {
        return refund_type;
    }

    public void setRefund_type(int refund_type) {
        this.refund_type = refund_type;
    }




    public String getPay_fee() {
        return pay_fee;
    }

    public void setPay_fee(String pay_fee) {
        this.pay_fee = pay_fee;
    }

    public String getOrder_bn() {
        return order_bn;
    }

    public void setOrder_bn(String order_bn) {
        this.order_bn = order_bn;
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

    public String getDelivery_service() {
        return delivery_service;
    }

    public void setDelivery_service(String delivery_service) {
        this.delivery_service = delivery_service;
    }

    public String getSelf_pick() {
        return self_pick;
    }

    public void setSelf_pick(String self_pick) {
        this.self_pick = self_pick;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getArrival_time() {
        return arrival_time;
    }

    public void setArrival_time(String arrival_time) {
        this.arrival_time = arrival_time;
    }

    public String getExpect_time() {
        return expect_time;
    }

    public void setExpect_time(String expect_time) {
        this.expect_time = expect_time;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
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

    public int getOrder_status() {
        return order_status;
    }

    /**
     * Changing the status also changes what the next getItemType call returns.
     */
    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(String delivery_fee) {
        this.delivery_fee = delivery_fee;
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

    public List<String> getRefund_img() {
        return refund_img;
    }

    public void setRefund_img(List<String> refund_img) {
        this.refund_img = refund_img;
    }


    public int getRefund_record_status() {
        return refund_record_status;
    }

    /**
     * Moving this between 0 and nonzero flips getItemType for statuses -1 to 5 (except 0) between
     * the plain type and 2.
     */
    public void setRefund_record_status(int refund_record_status) {
        this.refund_record_status = refund_record_status;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public String getStatus_title() {
        return status_title;
    }

    public void setStatus_title(String status_title) {
        this.status_title = status_title;
    }

    /**
     * Returns the stored list reference, null if never set.
     */
    public List<OrderGoodsEntity> getOrder_goods() {
        return order_goods;
    }

    public void setOrder_goods(List<OrderGoodsEntity> order_goods) {
        this.order_goods = order_goods;
    }
}
