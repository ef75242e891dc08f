/*
 * Holds one review row as returned, with reviewer details, scores, text, images, the reviewed sku
 * title and the reply. Fields are set and read independently, and a review without a reply leaves
 * reply_content and reply_time null. Only the composite score is numeric, so the other three
 * scores need parsing before any arithmetic.
 */
package com.norrorel.moduleshop.shop.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A customer review of mall goods (MallPersonal/commentList) with the shop's reply, if any.
 */
public class EvaluateListEntity {
    private String comment_id;
    private String avatar;
    private String nick_name;
    /**
     * create_time stays as text and is not parsed, so sorting by it compares strings unless the
     * caller parses it first.
     */
    private String create_time;
    /**
     * composite_evaluate_score is a float, so an unset score reads as 0.0 and cannot be told apart
     * from a real zero.
     */
    private float composite_evaluate_score;
    /**
     * The describe, service and logistics scores are strings. Nothing here derives the composite
     * from them or checks their range.
     */
    private String describe_evaluate_score;
    private String service_evaluate_score;
    private String logistics_evaluate_score;
    private String comment_content;
    /**
     * image_list is an ArrayList returned by reference. A review without images may hold null
     * rather than an empty list.
     */
    private ArrayList<String> image_list;
    private String sku_title;
    /**
     * reply_content and reply_time are separate fields, so code that shows a reply should check
     * both for null before using them.
     */
    private String reply_content;
    private String reply_time;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public float getComposite_evaluate_score() {
        return composite_evaluate_score;
    }

    public void setComposite_evaluate_score(float composite_evaluate_score) {
        this.composite_evaluate_score = composite_evaluate_score;
    }

    public String getDescribe_evaluate_score() {
        return describe_evaluate_score;
    }

    public void setDescribe_evaluate_score(String describe_evaluate_score) {
        this.describe_evaluate_score = describe_evaluate_score;
    }

    public String getService_evaluate_score() {
        return service_evaluate_score;
    }

    public void setService_evaluate_score(String service_evaluate_score) {
        this.service_evaluate_score = service_evaluate_score;
    }

    public String getLogistics_evaluate_score() {
        return logistics_evaluate_score;
    }

    public void setLogistics_evaluate_score(String logistics_evaluate_score) {
        this.logistics_evaluate_score = logistics_evaluate_score;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public ArrayList<String> getImage_list() {
        return image_list;
    }

    public void setImage_list(ArrayList<String> image_list) {
        this.image_list = image_list;
    }

    public String getSku_title() {
        return sku_title;
    }

    public void setSku_title(String sku_title) {
        this.sku_title = sku_title;
    }

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public String getReply_time() {
        return reply_time;
    }

    public void setReply_time(String reply_time) {
        this.reply_time = reply_time;
    }
}
