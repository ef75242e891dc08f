/*
 * Holds the details of one salary order as plain fields: ids and type as ints, times and dates,
 * raw amounts with matching display texts, and names. It performs no conversion or checking, and
 * implements Serializable so an instance can be written with Java serialization.
 */
package com.norrorel.modulegroup.mine.entity;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the stream identifier is computed from the class shape, so
 * adding or retyping a field makes earlier serialized instances fail to read back.
 */
public class SalaryOrderDetailsEntity implements Serializable {

    private int id;
    private int custom_uid;
    /**
     * type is an int and type_text a separate string; changing one leaves the other as it was.
     */
    private int type;
    private String title;
    /**
     * create_time and do_date are strings while finish_time and pay_time are ints, so comparing or
     * ordering them requires converting one form to the other; unset int times read 0.
     */
    private String create_time;
    private String do_date;
    private int finish_time;
    private int pay_time;
    /**
     * Each raw amount here has a _text counterpart below; the pairs are set independently and not
     * kept in step by this class.
     */
    private String fee;
    private String pay_fee;
    private String platform_fee;
    private String pay_fee_text;
    private String fee_text;
    private String platform_fee_text;
    private String user_name;
    private String pay_name;
    private String type_text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCustom_uid() {
        return custom_uid;
    }

    public void setCustom_uid(int custom_uid) {
        this.custom_uid = custom_uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDo_date() {
        return do_date;
    }

    public void setDo_date(String do_date) {
        this.do_date = do_date;
    }

    public int getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(int finish_time) {
        this.finish_time = finish_time;
    }

    public int getPay_time() {
        return pay_time;
    }

    public void setPay_time(int pay_time) {
        this.pay_time = pay_time;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getPay_fee() {
        return pay_fee;
    }

    public void setPay_fee(String pay_fee) {
        this.pay_fee = pay_fee;
    }

    public String getPlatform_fee() {
        return platform_fee;
    }

    public void setPlatform_fee(String platform_fee) {
        this.platform_fee = platform_fee;
    }

    public String getPay_fee_text() {
        return pay_fee_text;
    }

    public void setPay_fee_text(String pay_fee_text) {
        this.pay_fee_text = pay_fee_text;
    }

    public String getFee_text() {
        return fee_text;
    }

    public void setFee_text(String fee_text) {
        this.fee_text = fee_text;
    }

    public String getPlatform_fee_text() {
        return platform_fee_text;
    }

    public void setPlatform_fee_text(String platform_fee_text) {
        this.platform_fee_text = platform_fee_text;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPay_name() {
        return pay_name;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public String getType_text() {
        return type_text;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }
}
