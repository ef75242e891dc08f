/*
 * Carries a summary of one shop application: shop identity, title, cover image, status and shop
 * module codes, a String update time, an int pg value and a list of ApplyLog entries. Each nested
 * ApplyLog stores one log entry with its own id, create time, remark, shop id, status and reject
 * type. All members are plain getter/setter pairs with no checks or derived values.
 */
package com.norrorel.modulemain.home.entity;

import java.util.List;

public class ApplyRecordEntity {

    private String shop_id;
    private String shop_title;
    private int status;
    private String shop_cover_image;
    private String update_time;
    /**
     * This field is primitive, so it reads 0 when never set.
     */
    private int pg;
    private int shop_module;
    /**
     * The list is null until setApply_log is called. The getter returns this same reference, so
     * changes made through it reach this object.
     */
    private List<ApplyLog> apply_log;

    public int getShop_module() {
        return shop_module;
    }

    public void setShop_module(int shop_module) {
        this.shop_module = shop_module;
    }

    public int getPg() {
        return pg;
    }

    public void setPg(int pg) {
        this.pg = pg;
    }

    public List<ApplyLog> getApply_log() {
        return apply_log;
    }

    public void setApply_log(List<ApplyLog> apply_log) {
        this.apply_log = apply_log;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getShop_cover_image() {
        return shop_cover_image;
    }

    public void setShop_cover_image(String shop_cover_image) {
        this.shop_cover_image = shop_cover_image;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Its shop_id is kept separately from the outer shop_id, and nothing here checks that the two
     * match.
     */
    public static class ApplyLog {
        private String id;
        private String create_time;
        private String remark;
        private String shop_id;
        /**
         * status and reject_type are ints that read 0 when unset, and no allowed values are
         * enforced.
         */
        private int status;
        private int reject_type;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getReject_type() {
            return reject_type;
        }

        public void setReject_type(int reject_type) {
            this.reject_type = reject_type;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
