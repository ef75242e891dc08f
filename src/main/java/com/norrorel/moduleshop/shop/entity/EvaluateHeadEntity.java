/*
 * Header data for evaluations: a Shop_info with four float scores, and an ArrayList of
 * Comment_type_count entries, each pairing a type code and name with a count. The class has
 * accessors only. The primitive scores and counts default to 0 when unset, while shop_info, the
 * list and comment_type_name default to null, so check these before use.
 */
package com.norrorel.moduleshop.shop.entity;

import java.util.ArrayList;

public class EvaluateHeadEntity {

    /**
     * Null until set, so reading scores through getShop_info() throws NullPointerException if
     * nothing assigned it.
     */
    private Shop_info shop_info;
    /**
     * Declared as ArrayList in the field and its accessors, so the setter accepts no other List
     * implementation.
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
         * Scores are float; widening to double shows float rounding, for example 4.8f becomes
         * 4.800000190734863, so format before display.
         */
        private float composite_evaluate_score;
        private float describe_evaluate_score;
        private float service_evaluate_score;
        private float logistics_evaluate_score;

        public float getComposite_evaluate_score() {
            return composite_evaluate_score;
        }

        public void setComposite_evaluate_score(float composite_evaluate_score) {
            this.composite_evaluate_score = composite_evaluate_score;
        }

        public float getDescribe_evaluate_score() {
            return describe_evaluate_score;
        }

        public void setDescribe_evaluate_score(float describe_evaluate_score) {
            this.describe_evaluate_score = describe_evaluate_score;
        }

        public float getService_evaluate_score() {
            return service_evaluate_score;
        }

        public void setService_evaluate_score(float service_evaluate_score) {
            this.service_evaluate_score = service_evaluate_score;
        }

        public float getLogistics_evaluate_score() {
            return logistics_evaluate_score;
        }

        public void setLogistics_evaluate_score(float logistics_evaluate_score) {
            this.logistics_evaluate_score = logistics_evaluate_score;
        }
    }

    public static class Comment_type_count {

        /**
         * Primitive ints default to 0, so an entry never given a type code cannot be told apart
         * from type code 0.
         */
        private int comment_num;
        private int comment_type;
        private String comment_type_name;

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public int getComment_num() {
            return comment_num;
        }

        public void setComment_type(int comment_type) {
            this.comment_type = comment_type;
        }

        public int getComment_type() {
            return comment_type;
        }

        public String getComment_type_name() {
            return comment_type_name;
        }

        public void setComment_type_name(String comment_type_name) {
            this.comment_type_name = comment_type_name;
        }
    }
}
