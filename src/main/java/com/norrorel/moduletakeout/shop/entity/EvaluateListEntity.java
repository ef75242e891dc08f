/*
 * Describes one customer comment on an order: identifiers, anonymity flag, three scores, rider
 * evaluation, text, creation time, nickname, avatar, attached image list, the shop's reply with
 * its time, and an order detail string. All of these are plain Strings except image_list. The
 * nested Shop_info carries shop-level figures but differs from EvaluateHeadEntity.Shop_info: its
 * composite score is a String, and its flavor and packing scores are boxed Float objects that can
 * be null. It also holds comment counts as Strings. No outer field refers to that nested class, so
 * it is filled and read on its own.
 */
package com.norrorel.moduletakeout.shop.entity;

import java.util.ArrayList;

public class EvaluateListEntity {

    /**
     * All identifiers are kept as text, so comparing them needs equals, not numeric comparison.
     */
    private String comment_id;
    private String custom_uid;
    private String order_id;
    /**
     * The anonymity flag is a String, not a boolean, and its values are not interpreted here.
     */
    private String anonymous;
    /**
     * The scores are text here but floats in EvaluateHeadEntity.Shop_info, so code moving between
     * the two must parse them, and null or non-numeric text fails at that parse.
     */
    private String composite_evaluate_score;
    private String flavor_evaluate_score;
    private String pack_evaluate_score;
    private String evaluate_rider;
    private String comment_content;
    /**
     * The creation time is stored as unparsed text; no format is checked here.
     */
    private String create_time;
    private String nick_name;
    private String avatar;
    /**
     * Declared as ArrayList, and null when no images were set. The getter returns this same list,
     * so edits through it change the comment.
     */
    private ArrayList<String> image_list;
    /**
     * The reply content and reply time are separate fields, and each stays null until its own
     * setter runs.
     */
    private String reply_content;
    private String reply_time;
    /**
     * Order details are held as one string, not a structured object.
     */
    private String order_detail;

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }
    public String getComment_id() {
        return comment_id;
    }

    public void setCustom_uid(String custom_uid) {
        this.custom_uid = custom_uid;
    }
    public String getCustom_uid() {
        return custom_uid;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
    public String getOrder_id() {
        return order_id;
    }

    public void setAnonymous(String anonymous) {
        this.anonymous = anonymous;
    }
    public String getAnonymous() {
        return anonymous;
    }

    public void setComposite_evaluate_score(String composite_evaluate_score) {
        this.composite_evaluate_score = composite_evaluate_score;
    }
    public String getComposite_evaluate_score() {
        return composite_evaluate_score;
    }

    public void setFlavor_evaluate_score(String flavor_evaluate_score) {
        this.flavor_evaluate_score = flavor_evaluate_score;
    }
    public String getFlavor_evaluate_score() {
        return flavor_evaluate_score;
    }

    public void setPack_evaluate_score(String pack_evaluate_score) {
        this.pack_evaluate_score = pack_evaluate_score;
    }
    public String getPack_evaluate_score() {
        return pack_evaluate_score;
    }

    public void setEvaluate_rider(String evaluate_rider) {
        this.evaluate_rider = evaluate_rider;
    }
    public String getEvaluate_rider() {
        return evaluate_rider;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }
    public String getComment_content() {
        return comment_content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    public String getCreate_time() {
        return create_time;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public ArrayList<String> getImage_list() {
        return image_list;
    }

    public void setImage_list(ArrayList<String> image_list) {
        this.image_list = image_list;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }
    public String getReply_content() {
        return reply_content;
    }

    public void setReply_time(String reply_time) {
        this.reply_time = reply_time;
    }
    public String getReply_time() {
        return reply_time;
    }

    public void setOrder_detail(String order_detail) {
        this.order_detail = order_detail;
    }
    public String getOrder_detail() {
        return order_detail;
    }

    public static class Shop_info {

        /**
         * These counts are strings, so totals or comparisons need a parse first.
         */
        private String comment_favourable;  //好评数量
        private String comment_medium; //中评数量
        private String comment_negative; //差评数量

        private String composite_evaluate_score;
        /**
         * Boxed Float, so the value can be null, and assigning it to a float or using it in
         * arithmetic then throws NullPointerException on unboxing.
         */
        private Float flavor_evaluate_score;
        private Float pack_evaluate_score;
        private String delivery_satisfaction;

        public void setComposite_evaluate_score(String composite_evaluate_score) {
            this.composite_evaluate_score = composite_evaluate_score;
        }
        public String getComposite_evaluate_score() {
            return composite_evaluate_score;
        }

        public void setFlavor_evaluate_score(Float flavor_evaluate_score) {
            this.flavor_evaluate_score = flavor_evaluate_score;
        }
        public Float getFlavor_evaluate_score() {
            return flavor_evaluate_score;
        }

        public void setPack_evaluate_score(Float pack_evaluate_score) {
            this.pack_evaluate_score = pack_evaluate_score;
        }
        public Float getPack_evaluate_score() {
            return pack_evaluate_score;
        }

        public void setDelivery_satisfaction(String delivery_satisfaction) {
            this.delivery_satisfaction = delivery_satisfaction;
        }
        public String getDelivery_satisfaction() {
            return delivery_satisfaction;
        }

        public void setComment_favourable(String comment_favourable) {
            this.comment_favourable = comment_favourable;
        }
        public String getComment_favourable() {
            return comment_favourable;
        }

        public void setComment_medium(String comment_medium) {
            this.comment_medium = comment_medium;
        }
        public String getComment_medium() {
            return comment_medium;
        }

        public void setComment_negative(String comment_negative) {
            this.comment_negative = comment_negative;
        }
        public String getComment_negative() {
            return comment_negative;
        }

    }
}
