/*
 * Holds goods-related shop settings: two int service flags and a meal preparation time kept as
 * text. Both ints are primitive and read 0 until set, and the time is not parsed or checked here.
 */
package com.norrorel.moduletakeout.shop.entity;

public class GetGoodsSetingEntity {

    private int shop_service;
    private int activity_service;
    private String prepare_meals_time;

    public int getShop_service() {
        return shop_service;
    }

    public void setShop_service(int shop_service) {
        this.shop_service = shop_service;
    }

    public int getActivity_service() {
        return activity_service;
    }

    public void setActivity_service(int activity_service) {
        this.activity_service = activity_service;
    }

    public String getPrepare_meals_time() {
        return prepare_meals_time;
    }

    public void setPrepare_meals_time(String prepare_meals_time) {
        this.prepare_meals_time = prepare_meals_time;
    }
}
