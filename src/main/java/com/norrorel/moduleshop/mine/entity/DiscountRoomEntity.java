/*
 * Wraps a single Manjian block that holds a coupon type, an int status and a list of discount
 * entries. The outer class carries only that one reference, which is null until setManjian is
 * called.
 */
package com.norrorel.moduleshop.mine.entity;

import java.util.List;

public class DiscountRoomEntity {
    /**
     * manjian : {"coupon_type":"manjian","status":0,"list":[]}
     */

    private Manjian manjian;

    public Manjian getManjian() {
        return manjian;
    }

    public void setManjian(Manjian manjian) {
        this.manjian = manjian;
    }

    public static class Manjian {


        /**
         * coupon_type : manjian
         * status : 0
         * list : []
         */

        private String coupon_type;
        /**
         * An int that defaults to 0, the same value the sample shows, so an unset status cannot be
         * told apart from a sent 0.
         */
        private int status;
        /**
         * May be empty, as the sample's [] shows, or null if never set, so check both before
         * reading items.
         */
        private List<DiscountEntity> list;

        public String getCoupon_type() {
            return coupon_type;
        }

        public void setCoupon_type(String coupon_type) {
            this.coupon_type = coupon_type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<DiscountEntity> getList() {
            return list;
        }

        public void setList(List<DiscountEntity> list) {
            this.list = list;
        }


    }
}
