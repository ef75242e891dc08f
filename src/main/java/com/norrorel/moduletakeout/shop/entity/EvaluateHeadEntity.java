/*
 * Holds the header of the shop evaluation screen: a Shop_info with composite, flavor and packing
 * scores as primitive floats plus a delivery satisfaction string, and a list of Comment_type_count
 * entries. Each entry pairs an int comment type with its count and display name. Nothing here
 * computes or checks the scores or counts; they are stored exactly as set.
 */
package com.norrorel.moduletakeout.shop.entity;

import java.util.ArrayList;

public class EvaluateHeadEntity {

    private Shop_info shop_info;
    /**
     * Declared as ArrayList, not List, so a setter call must pass an ArrayList; null until set.
     */
    private ArrayList<Comment_type_count> comment_type_count;

    public void setShop_info(Shop_info shop_info) {
        this.shop_info = shop_info;
    }
    public Shop_info getShop_info() {
        return shop_info;
    }

    public void setComment_type_count(ArrayList<Comment_type_count> comment_type_count) {
        this.comment_type_count = comment_type_count;
    }
    public ArrayList<Comment_type_count> getComment_type_count() {
        return comment_type_count;
    }

    public static class Shop_info {

        /**
         * Primitive floats, so an unset score reads 0.0 rather than null. delivery_satisfaction,
         * by contrast, is text.
         */
        private float composite_evaluate_score;
        private float flavor_evaluate_score;
        private float pack_evaluate_score;
        private String delivery_satisfaction;

        public void setComposite_evaluate_score(float composite_evaluate_score) {
            this.composite_evaluate_score = composite_evaluate_score;
        }
        public float getComposite_evaluate_score() {
            return composite_evaluate_score;
        }

        public void setFlavor_evaluate_score(float flavor_evaluate_score) {
            this.flavor_evaluate_score = flavor_evaluate_score;
        }
        public float getFlavor_evaluate_score() {
            return flavor_evaluate_score;
        }

        public void setPack_evaluate_score(float pack_evaluate_score) {
            this.pack_evaluate_score = pack_evaluate_score;
        }
        public float getPack_evaluate_score() {
            return pack_evaluate_score;
        }

        public void setDelivery_satisfaction(String delivery_satisfaction) {
            this.delivery_satisfaction = delivery_satisfaction;
        }
        public String getDelivery_satisfaction() {
            return delivery_satisfaction;
        }

    }

    /**
     * One comment category: an int type code, how many comments fall under it, and the name to
     * show for it.
     */
    public static class Comment_type_count {

        private int comment_type;
        private int comment_num;
        private String comment_type_name;

        public void setComment_type(int comment_type) {
            this.comment_type = comment_type;
        }
        public int getComment_type() {
            return comment_type;
        }
        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }
        public int getComment_num() {
            return comment_num;
        }

        public String getComment_type_name() {
            return comment_type_name;
        }

        public void setComment_type_name(String comment_type_name) {
            this.comment_type_name = comment_type_name;
        }
    }
}
