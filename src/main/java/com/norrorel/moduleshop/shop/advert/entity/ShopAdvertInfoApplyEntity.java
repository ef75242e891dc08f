/*
 * Holds an application read back for editing: one AdvertBean carrying only the image, plus the
 * list of GoodsBean rows. Both getters hand back the stored objects themselves, so edits through
 * them change this entity. A field that was never set stays null rather than empty.
 */
package com.norrorel.moduleshop.shop.advert.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An advert application as stored (Advert/advertDetail): its cover image and goods.
 */
public class ShopAdvertInfoApplyEntity {
    private AdvertBean advert;
    private List<GoodsBean> goods;

    public AdvertBean getAdvert() {
        return advert;
    }

    public void setAdvert(AdvertBean advert) {
        this.advert = advert;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * Only the image is carried, and every other advert detail is left out of this view.
     */
    public static class AdvertBean {
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * Every field is a String, so default Java serialization covers the whole row. The outer class
     * and AdvertBean do not implement Serializable, so they cannot be serialized the same way.
     */
    public static class GoodsBean implements Serializable {
        private String id;
        private String cover_image;
        private String goods_title;
        private String sale_price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCover_image() {
            return cover_image;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }
    }
}
