/*
 * Carries every editable property of one goods item in a single object that is both filled from a
 * response and sent back. Category id and title come in separate fields that nothing here keeps in
 * step, so changing one means setting the other too. Image lists and the sku list are stored by
 * reference and returned unchanged by their getters. Unset numbers read as 0, and unset strings
 * and lists read as null.
 */
package com.norrorel.moduleshop.shop.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A mall goods item as edited (MallOperate/editGoods) and sent back by createGoods/updateGoods.
 */
public class EditGoodsEntity {
    private String id;
    private String goods_title;
    private String goods_subtitle;
    /**
     * promo_ratio is text and is not checked for range or format.
     */
    private String promo_ratio;
    private String category_id;
    private String category_title;
    private String goods_category_id;
    private String goods_category_title;
    private String unit;
    private String desc;
    /**
     * goods_type and status are ints with no named values here, so an unset item reads as 0 for
     * both.
     */
    private int goods_type;
    private int status;
    /**
     * weight is a float, so a missing weight is 0.0, and decimal weights may not round-trip
     * exactly.
     */
    private float weight;
    /**
     * cover_image and detail_image are declared as ArrayList rather than List, so their setters
     * accept only ArrayList instances.
     */
    private ArrayList<String> cover_image;
    private ArrayList<String> detail_image;
    /**
     * Each sku entry is an EditSpecEntity. The list is kept as given, with no copy and no check
     * for duplicates.
     */
    private List<EditSpecEntity> sku;
    /**
     * logistics_id, name and is_free have the same names and types as in FreightTemplateEntity, so
     * a picked template's three values can be copied across one to one.
     */
    private String logistics_id;
    private String name;
    private int is_free;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getGoods_subtitle() {
        return goods_subtitle;
    }

    public void setGoods_subtitle(String goods_subtitle) {
        this.goods_subtitle = goods_subtitle;
    }

    public String getPromo_ratio() {
        return promo_ratio;
    }

    public void setPromo_ratio(String promo_ratio) {
        this.promo_ratio = promo_ratio;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_title() {
        return category_title;
    }

    public void setCategory_title(String category_title) {
        this.category_title = category_title;
    }

    public String getGoods_category_id() {
        return goods_category_id;
    }

    public void setGoods_category_id(String goods_category_id) {
        this.goods_category_id = goods_category_id;
    }

    public String getGoods_category_title() {
        return goods_category_title;
    }

    public void setGoods_category_title(String goods_category_title) {
        this.goods_category_title = goods_category_title;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public ArrayList<String> getCover_image() {
        return cover_image;
    }

    public void setCover_image(ArrayList<String> cover_image) {
        this.cover_image = cover_image;
    }

    public ArrayList<String> getDetail_image() {
        return detail_image;
    }

    public void setDetail_image(ArrayList<String> detail_image) {
        this.detail_image = detail_image;
    }

    public List<EditSpecEntity> getSku() {
        return sku;
    }

    public void setSku(List<EditSpecEntity> sku) {
        this.sku = sku;
    }

    public String getLogistics_id() {
        return logistics_id;
    }

    public void setLogistics_id(String logistics_id) {
        this.logistics_id = logistics_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }
}
