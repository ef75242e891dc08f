/*
 * Holds the whole detail view of one advert order in five parts: the AdvertBean header, the goods
 * rows, the review log, the refund log and the list of TimeBean days. Each part is set and read on
 * its own and nothing links them in code, so a missing part stays null while the others are
 * filled. All values, including status codes, counts, money and times, are kept as text and must
 * be parsed by whoever reads them.
 */
package com.norrorel.moduleshop.shop.advert.entity;

import java.util.List;

/**
 * An advert order (Advert/advertDetail): the advert, its goods, review and refund logs, and the bought days.
 */
public class ShopAdvertOrderDetailsEntity {
    private AdvertBean advert;
    /**
     * Goods rows repeat the same four fields as the apply view's GoodsBean but are a separate
     * type, so one cannot be passed where the other is expected.
     */
    private List<GoodsBean> goods;
    /**
     * Each AdvertLogBean pairs a time with a reject_reason. Callers must handle an empty list and
     * a null list as two separate states.
     */
    private List<AdvertLogBean> advert_log;
    /**
     * RefundLogBean carries only reject_reason and no time, unlike the review log entries.
     */
    private List<RefundLogBean> refund_log;
    /**
     * There is one TimeBean per entry, each holding a single advert_day string. Nothing here
     * checks that the number of entries matches day_count.
     */
    private List<TimeBean> time;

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

    public List<AdvertLogBean> getAdvert_log() {
        return advert_log;
    }

    public void setAdvert_log(List<AdvertLogBean> advert_log) {
        this.advert_log = advert_log;
    }

    public List<RefundLogBean> getRefund_log() {
        return refund_log;
    }

    public void setRefund_log(List<RefundLogBean> refund_log) {
        this.refund_log = refund_log;
    }

    public List<TimeBean> getTime() {
        return time;
    }

    public void setTime(List<TimeBean> time) {
        this.time = time;
    }

    /**
     * status and refund_status are separate fields, so the review state and the refund state of
     * one order can be read apart.
     */
    public static class AdvertBean {
        private String id;
        private String module;
        private String status;
        private String refund_status;
        private String image;
        private String create_time;
        /**
         * day_count is text, not a number. Code that compares it with the size of the time list
         * must parse it and handle null or non-numeric values.
         */
        private String day_count;
        private String pay_name;
        /**
         * pay_fee stays as the string given, so no rounding or currency handling happens here.
         */
        private String pay_fee;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getRefund_status() {
            return refund_status;
        }

        public void setRefund_status(String refund_status) {
            this.refund_status = refund_status;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDay_count() {
            return day_count;
        }

        public void setDay_count(String day_count) {
            this.day_count = day_count;
        }

        public String getPay_name() {
            return pay_name;
        }

        public void setPay_name(String pay_name) {
            this.pay_name = pay_name;
        }

        public String getPay_fee() {
            return pay_fee;
        }

        public void setPay_fee(String pay_fee) {
            this.pay_fee = pay_fee;
        }
    }

    public static class GoodsBean {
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

    public static class AdvertLogBean {
        private String create_time;
        private String reject_reason;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getReject_reason() {
            return reject_reason;
        }

        public void setReject_reason(String reject_reason) {
            this.reject_reason = reject_reason;
        }
    }

    public static class RefundLogBean {
        private String reject_reason;

        public String getReject_reason() {
            return reject_reason;
        }

        public void setReject_reason(String reject_reason) {
            this.reject_reason = reject_reason;
        }
    }

    public static class TimeBean {
        private String advert_day;

        public String getAdvert_day() {
            return advert_day;
        }

        public void setAdvert_day(String advert_day) {
            this.advert_day = advert_day;
        }
    }
}
