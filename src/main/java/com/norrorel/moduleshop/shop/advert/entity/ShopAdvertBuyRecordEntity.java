package com.norrorel.moduleshop.shop.advert.entity;

/**
 * One bought advert in the purchase record (Advert/advertList); status -1 rejected, 0 unpaid, 1 in review, 2 passed.
 */
public class ShopAdvertBuyRecordEntity {
    private String id;
    private String status;
    private String create_time;
    private String pay_fee;
    private String update_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPay_fee() {
        return pay_fee;
    }

    public void setPay_fee(String pay_fee) {
        this.pay_fee = pay_fee;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
