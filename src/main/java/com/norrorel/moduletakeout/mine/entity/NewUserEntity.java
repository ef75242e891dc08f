/*
 * Holds an int first_reduce value and a list of FullReduce rules, with EditFullReduce as a lighter
 * two-number form that carries only consume_reach and consume_reduce. getFull_reduce returns the
 * stored list itself, so changes made through it alter this object's state.
 */
package com.norrorel.moduletakeout.mine.entity;

import java.util.ArrayList;

public class NewUserEntity {

    private int first_reduce;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only that type; the field is
     * null until set.
     */
    private ArrayList<FullReduce> full_reduce;

    public int getFirst_reduce() {
        return first_reduce;
    }

    public void setFirst_reduce(int first_reduce) {
        this.first_reduce = first_reduce;
    }

    public void setFull_reduce(ArrayList<FullReduce> full_reduce) {
        this.full_reduce = full_reduce;
    }

    public ArrayList<FullReduce> getFull_reduce() {
        return full_reduce;
    }


    /**
     * Unlike FullReduce it has no id, shop or coupon fields, only the two amounts passed to the
     * constructor.
     */
    public static class EditFullReduce {
        private int consume_reach;
        private int consume_reduce;

        public EditFullReduce(int consume_reach, int consume_reduce) {
            this.consume_reach = consume_reach;
            this.consume_reduce = consume_reduce;
        }

        public int getConsume_reach() {
            return consume_reach;
        }

        public void setConsume_reach(int consume_reach) {
            this.consume_reach = consume_reach;
        }

        public int getConsume_reduce() {
            return consume_reduce;
        }

        public void setConsume_reduce(int consume_reduce) {
            this.consume_reduce = consume_reduce;
        }
    }

    /**
     * There is no no-argument constructor, so each instance starts from consume_reach and
     * consume_reduce; for example new FullReduce(50, 10) leaves id, shop_id and coupon_type at 0
     * and both strings null until their setters run.
     */
    public static class FullReduce {

        private int id;
        private int shop_id;
        private int coupon_type;
        private String coupon_title;
        private String coupon_content;
        private int consume_reach;
        private int consume_reduce;

        public FullReduce(int consume_reach, int consume_reduce) {
            this.consume_reach = consume_reach;
            this.consume_reduce = consume_reduce;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setCoupon_type(int coupon_type) {
            this.coupon_type = coupon_type;
        }

        public int getCoupon_type() {
            return coupon_type;
        }

        public void setCoupon_title(String coupon_title) {
            this.coupon_title = coupon_title;
        }

        public String getCoupon_title() {
            return coupon_title;
        }

        public void setCoupon_content(String coupon_content) {
            this.coupon_content = coupon_content;
        }

        public String getCoupon_content() {
            return coupon_content;
        }

        public void setConsume_reach(int consume_reach) {
            this.consume_reach = consume_reach;
        }

        public int getConsume_reach() {
            return consume_reach;
        }

        public void setConsume_reduce(int consume_reduce) {
            this.consume_reduce = consume_reduce;
        }

        public int getConsume_reduce() {
            return consume_reduce;
        }
    }
}
