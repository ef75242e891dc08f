/*
 * Holds one entry of an order's refund history (refund id, content text, status code and time) and
 * is the element type of OrderDetailsEntity's refund_record list.
 */
package com.norrorel.moduleshop.order.entity;

/**
 * @描述 退款列表
 */
public class ReFundRecordEntity {


    /**
     * refund_id :逆向单id
     * content : 内容
     * update_status : -2是商家同意，-1是商家拒绝，0用户申请，1同意，2拒绝 3停留在提交物流单号  4退款成功
     * create_time : 时间
     */


    private String refund_id;//逆向单id
    private String content;
    /**
     * The status codes include negative values but are held as a String, so compare with text such
     * as "-2", not with ints.
     */
    private String update_status;
    private String create_time;

    public String getRefund_id() {
        return refund_id;
    }

    public void setRefund_id(String refund_id) {
        this.refund_id = refund_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUpdate_status() {
        return update_status;
    }

    public void setUpdate_status(String update_status) {
        this.update_status = update_status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
