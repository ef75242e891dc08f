/*
 * Holds one flash sale as a SeckillInfo header and a list of GoodsList rows. Every value in both,
 * including times, prices, stock and limit, is kept as text, so the state of the sale is not
 * worked out here and callers must parse values before comparing them. The getters return the
 * stored objects themselves, and unset parts stay null.
 */
package com.norrorel.moduleshop.shop.entity;

import java.util.List;

/**
 * One flash sale (MallPersonal/seckill): its state and the goods on sale.
 */
public class TimeLimitedEntity {
    private SeckillInfo seckill_info;
    private List<GoodsList> goods_list;

    public SeckillInfo getSeckill_info() {
        return seckill_info;
    }

    public void setSeckill_info(SeckillInfo seckill_info) {
        this.seckill_info = seckill_info;
    }

    public List<GoodsList> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsList> goods_list) {
        this.goods_list = goods_list;
    }

    public static class SeckillInfo {
        /**
         * status and seckill_status are two separate strings. This code does not relate them or
         * attach meaning to their values.
         */
        private String status;
        private String seckill_status;
        private String create_time;
        /**
         * start_time and end_time are text, so deciding whether the sale is running means parsing
         * both and comparing them with the current time.
         */
        private String start_time;
        private String end_time;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSeckill_status() {
            return seckill_status;
        }

        public void setSeckill_status(String seckill_status) {
            this.seckill_status = seckill_status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }

    public static class GoodsList {
        private String goods_image;
        private String goods_title;
        /**
         * stock is text as well, so stock arithmetic needs parsing first.
         */
        private String stock;
        /**
         * sku_seckill_price and sku_market_price sit side by side as strings. Nothing checks that
         * the sale price is below the market price.
         */
        private String sku_seckill_price;
        /**
         * limit is text and is not parsed here, and an unset limit is null, not 0.
         */
        private String limit;
        private String sku_market_price;

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getSku_seckill_price() {
            return sku_seckill_price;
        }

        public void setSku_seckill_price(String sku_seckill_price) {
            this.sku_seckill_price = sku_seckill_price;
        }

        public String getLimit() {
            return limit;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public String getSku_market_price() {
            return sku_market_price;
        }

        public void setSku_market_price(String sku_market_price) {
            this.sku_market_price = sku_market_price;
        }
    }
}
