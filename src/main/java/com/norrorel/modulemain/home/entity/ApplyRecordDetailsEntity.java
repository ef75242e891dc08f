/*
 * Carries one application record for a shop: several int status codes, shop identity and title,
 * cover image, category title, a remark and a long update time. Each value is stored and returned
 * unchanged through getter/setter pairs. toString is the only method with logic, and it renders
 * every field in declaration order.
 */
package com.norrorel.modulemain.home.entity;

public class ApplyRecordDetailsEntity {
    private String remark;
    /**
     * These status codes and the later status field are plain ints with no range check; unset ones
     * read 0.
     */
    private int shop_info_status;
    private int shop_archive_status;
    private int constract_status;

    private String shop_id;
    private String shop_title;
    private int shop_module;
    private int shop_service;
    private int status;
    private String shop_cover_image;
    /**
     * update_time is a long here, while ApplyRecordEntity keeps its update_time as a String, so
     * values moved between the two need conversion.
     */
    private long update_time;
    private String category_title;

    public int getShop_module() {
        return shop_module;
    }

    public void setShop_module(int shop_module) {
        this.shop_module = shop_module;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getShop_info_status() {
        return shop_info_status;
    }

    public void setShop_info_status(int shop_info_status) {
        this.shop_info_status = shop_info_status;
    }

    public int getShop_archive_status() {
        return shop_archive_status;
    }

    public void setShop_archive_status(int shop_archive_status) {
        this.shop_archive_status = shop_archive_status;
    }

    public int getConstract_status() {
        return constract_status;
    }

    public void setConstract_status(int constract_status) {
        this.constract_status = constract_status;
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

    public int getShop_service() {
        return shop_service;
    }

    public void setShop_service(int shop_service) {
        this.shop_service = shop_service;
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

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public String getCategory_title() {
        return category_title;
    }

    public void setCategory_title(String category_title) {
        this.category_title = category_title;
    }

    /**
     * Builds the text by string concatenation. String fields are wrapped in single quotes and the
     * ints and the long are not, and a null String prints as the word null. For example, remark
     * null and status 2 give remark='null' and status=2. A new field must be added here by hand or
     * it will not appear.
     */
    @Override
    public String toString() {
        return "ApplyRecordDetailsEntity{" +
                "remark='" + remark + '\'' +
                ", shop_info_status=" + shop_info_status +
                ", shop_archive_status=" + shop_archive_status +
                ", constract_status=" + constract_status +
                ", shop_id='" + shop_id + '\'' +
                ", shop_title='" + shop_title + '\'' +
                ", shop_module=" + shop_module +
                ", shop_service=" + shop_service +
                ", status=" + status +
                ", shop_cover_image='" + shop_cover_image + '\'' +
                ", update_time=" + update_time +
                ", category_title='" + category_title + '\'' +
                '}';
    }
}
