/*
 * Carries one order as a compact summary with fewer fields than OrderDetailsEntity: identifiers,
 * status codes and text, total, timing, one goods title and cover image with a goods count, the
 * customer's name and avatar, and refund data. It is a mutable holder with no logic: setters store
 * values as given and getters return them unchanged. It declares no toString, so printing an
 * instance gives only the default class-name-and-hash form.
 */
package com.norrorel.moduletakeout.pending.entity;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so unset Strings and the refund image list are
 * null and unset ints are 0.
 */
public class OrderEntity {

    private String id;
    private String custom_uid;
    private String order_bn;
    private String shop_id;
    /**
     * Raw int code stored apart from status_title; setting one never updates the other.
     */
    private int order_status;
    private int refund_status;
    private String total_fee;
    private String create_time;
    private int self_pick;
    private String arrival_time;
    private int delivery_service;
    private String expect_time;
    private String status_title;
    /**
     * A single String kept apart from cover_image; nothing here derives one from the other.
     */
    private String images;
    /**
     * Stands alone as an int, since this class holds no goods list to count; it defaults to 0 and
     * accepts any value.
     */
    private int goods_num;
    private String service_mobile;
    private String refund_time;
    private String remind_time;

    private String nick_name;
    private String avatar;
    /**
     * Int counterpart to the String refund_record_status, with no syncing between them, so readers
     * that rely on both need both filled.
     */
    private int refund_record_status_no;

    public int getRefund_record_status_no() {
        return refund_record_status_no;
    }

    public void setRefund_record_status_no(int refund_record_status_no) {
        this.refund_record_status_no = refund_record_status_no;
    }

    public String getService_mobile() {
        return service_mobile;
    }

    public void setService_mobile(String service_mobile) {
        this.service_mobile = service_mobile;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public String getRemind_time() {
        return remind_time;
    }

    public void setRemind_time(String remind_time) {
        this.remind_time = remind_time;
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

    public int getDelivery_service() {
        return delivery_service;
    }

    public void setDelivery_service(int delivery_service) {
        this.delivery_service = delivery_service;
    }

    public int getSelf_pick() {
        return self_pick;
    }

    public void setSelf_pick(int self_pick) {
        this.self_pick = self_pick;
    }

    /**
     * A field may sit between accessors in Java; its position in the class body has no effect on
     * behavior.
     */
    private int is_comment;

    public int getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    public String getOrder_bn() {
        return order_bn;
    }

    public void setOrder_bn(String order_bn) {
        this.order_bn = order_bn;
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

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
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

    /**
     * Returns the stored list itself, so changes made through the result affect this entity, and
     * the value is null until setRefund_img runs.
     */
    public List<String> getRefund_img() {
        return refund_img;
    }

    public void setRefund_img(List<String> refund_img) {
        this.refund_img = refund_img;
    }

    private String refund_id;
    private String refund_reason;
    /**
     * A list of image strings here, whereas OrderDetailsEntity keeps refund images as a single
     * String, so the two forms need a conversion when copying between the classes.
     */
    private List<String> refund_img;

    private String refund_record_status;

    public String getRefund_record_status() {
        return refund_record_status;
    }

    public void setRefund_record_status(String refund_record_status) {
        this.refund_record_status = refund_record_status;
    }

    public String getStatus_title() {
        return status_title;
    }

    public void setStatus_title(String status_title) {
        this.status_title = status_title;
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

    /**
     * Declared after their accessors, which Java permits; this is the single goods title and image
     * shown for the whole order.
     */
    private String goods_title;
    private String cover_image;


}
