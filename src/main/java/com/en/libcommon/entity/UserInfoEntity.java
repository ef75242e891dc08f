/*
 * Stores a user's profile and shop details as plain fields with getters and setters. Flags and
 * levels are kept as raw ints or strings with no logic attached, so callers interpret every value.
 */
package com.en.libcommon.entity;

import java.io.Serializable;

/**
 * Serializable, so any field added must also be serializable; today every field is a String or an
 * int.
 */
public class UserInfoEntity implements Serializable {

    private int is_wallet_auth;// 是否电子钱包认证 0：否 1：是


    /**
     * shop_id : 32
     * shop_title : cs
     */

    private String shop_id;
    /**
     * Shop fields are strings, so a numeric-looking shop_id such as the sample 32 is stored as
     * text.
     */
    private String shop_title;
    private String shop_cover_image;
    private String contact_information;

    private String invite_code;
    /**
     * pay_password : 0
     */

    private int pay_password;
    private String service_mobile;

    public int getIs_wallet_auth() {
        return is_wallet_auth;
    }

    public void setIs_wallet_auth(int is_wallet_auth) {
        this.is_wallet_auth = is_wallet_auth;
    }

    /**
     * custom_level_name : 普通用户
     */


    private String custom_level_name;
    /**
     * status : 1
     */

    private int status;

    /**
     * Returns 0 when no status was set, since int fields default to 0; the field note shows 1 as a
     * sample.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCustom_level_name() {
        return custom_level_name;
    }

    public void setCustom_level_name(String custom_level_name) {
        this.custom_level_name = custom_level_name;
    }

    /**
     * Also defaults to 0 when unset, the same value the field note shows.
     */
    public int getPay_password() {
        return pay_password;
    }

    public void setPay_password(int pay_password) {
        this.pay_password = pay_password;
    }

    public String getService_mobile() {
        return service_mobile;
    }

    public void setService_mobile(String service_mobile) {
        this.service_mobile = service_mobile;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getInvite_code() {
        return invite_code;
    }

    /**
     * Setters store values as given, with no validation or trimming.
     */
    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_cover_image(String shop_cover_image) {
        this.shop_cover_image = shop_cover_image;
    }

    public String getShop_cover_image() {
        return shop_cover_image;
    }

    public void setContact_information(String contact_information) {
        this.contact_information = contact_information;
    }

    /**
     * Returns null if contact_information was never set.
     */
    public String getContact_information() {
        return contact_information;
    }
}
