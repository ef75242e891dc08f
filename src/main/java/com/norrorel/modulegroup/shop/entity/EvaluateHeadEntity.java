/*
 * Holds header data for evaluations: one Shop_info with a float composite score, and a list of
 * Comment_type_count entries that each pair a type code and name with a count. All types are plain
 * holders with no checks. The nested classes are static, so each can be built without an outer
 * instance.
 */
package com.norrorel.modulegroup.shop.entity;

import java.util.ArrayList;

public class EvaluateHeadEntity {
    /**
     * Null until set, so check it before reading the score.
     */
    private Shop_info shop_info;
    /**
     * Declared as ArrayList, so the setter needs that concrete type. The stored list is the
     * caller's own object, and the getter returns that same object.
     */
    private  ArrayList<Comment_type_count> comment_type_count;
    public void setShop_info(Shop_info shop_info){
        this.shop_info=shop_info;
    }
    public Shop_info getShop_info(){
        return this.shop_info;
    }
    public void setComment_type_count(ArrayList<Comment_type_count> comment_type_count){
        this.comment_type_count=comment_type_count;
    }
    public ArrayList<Comment_type_count> getComment_type_count(){
        return this.comment_type_count;
    }

        public static class Shop_info{
        /**
         * A float, so a score that was never set reads as 0.0, the same as a real zero.
         */
        private float composite_evaluate_score;

            public float getComposite_evaluate_score() {
                return composite_evaluate_score;
            }

            public void setComposite_evaluate_score(float composite_evaluate_score) {
                this.composite_evaluate_score = composite_evaluate_score;
            }
        }
        public static class Comment_type_count{
        /**
         * The count and type code are ints and default to 0, while the type name is text and
         * defaults to null.
         */
        private  int comment_num;
        private  int comment_type;
        private  String comment_type_name;
        public void setComment_num(int comment_num){
            this.comment_num=comment_num;
        }
        public int getComment_num(){
            return this.comment_num;
        }
        public void setComment_type(int comment_type){
            this.comment_type=comment_type;
        }
        public int getComment_type(){
            return this.comment_type;
        }

            public String getComment_type_name() {
                return comment_type_name;
            }

            public void setComment_type_name(String comment_type_name) {
                this.comment_type_name = comment_type_name;
            }
        }
    }
