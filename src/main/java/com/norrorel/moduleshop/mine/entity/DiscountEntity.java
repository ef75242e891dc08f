package com.norrorel.moduleshop.mine.entity;

/**
 * A full-reduction coupon (spend consume_reach, save consume_reduce); status 1 = on.
 */
public class DiscountEntity {
    private String id;
    private int coupon_type;
    private String coupon_title;
    private String consume_reach;
    private String consume_reduce;
    private String surplus_amount;
    private String effective_start_time;
    private String effective_end_time;
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(int coupon_type) {
        this.coupon_type = coupon_type;
    }

    public String getCoupon_title() {
        return coupon_title;
    }

    public void setCoupon_title(String coupon_title) {
        this.coupon_title = coupon_title;
    }

    public String getConsume_reach() {
        return consume_reach;
    }

    public void setConsume_reach(String consume_reach) {
        this.consume_reach = consume_reach;
    }

    public String getConsume_reduce() {
        return consume_reduce;
    }

    public void setConsume_reduce(String consume_reduce) {
        this.consume_reduce = consume_reduce;
    }

    public String getSurplus_amount() {
        return surplus_amount;
    }

    public void setSurplus_amount(String surplus_amount) {
        this.surplus_amount = surplus_amount;
    }

    public String getEffective_start_time() {
        return effective_start_time;
    }

    public void setEffective_start_time(String effective_start_time) {
        this.effective_start_time = effective_start_time;
    }

    public String getEffective_end_time() {
        return effective_end_time;
    }

    public void setEffective_end_time(String effective_end_time) {
        this.effective_end_time = effective_end_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
