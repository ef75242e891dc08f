/*
 * Holds a cooking time as text and an int delivery service code, each with a plain getter and
 * setter and no checks.
 */
package com.norrorel.modulemain.home.entity;

public class OpenShopJoinEntity {

    private String cooking_time;
    private int delivery_service;

    public int getDelivery_service() {
        return delivery_service;
    }

    public void setDelivery_service(int delivery_service) {
        this.delivery_service = delivery_service;
    }

    public String getCooking_time() {
        return cooking_time;
    }

    public void setCooking_time(String cooking_time) {
        this.cooking_time = cooking_time;
    }
}
