package com.norrorel.modulemain.home.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * 店铺基本信息 (ShopApply/getShopInfo, sent back to ShopApply/applyInfo).
 * Java, as its callers assign nullable values and read them back unchecked; equal when all
 * fields are equal (the screens compare the edited copy with the loaded one).
 */
public class InformationEntity implements Serializable {
    private String shop_id;
    private int shop_type;
    private String shop_title;
    private String category_id;
    private String category_title;
    private String province;
    private String city;
    private String area;
    private String address;
    private String door_number;
    private String longitude;
    private String latitude;
    private String shop_cover_image;
    private String shop_bg_image;
    private String contacts;
    private String contact_information;
    private String idcard_face_image;
    private String idcard_back_image;
    private String leal_person;
    private String idcard_no;
    private String mobile;

    public String getShop_id() { return shop_id; }
    public void setShop_id(String shop_id) { this.shop_id = shop_id; }
    public int getShop_type() { return shop_type; }
    public void setShop_type(int shop_type) { this.shop_type = shop_type; }
    public String getShop_title() { return shop_title; }
    public void setShop_title(String shop_title) { this.shop_title = shop_title; }
    public String getCategory_id() { return category_id; }
    public void setCategory_id(String category_id) { this.category_id = category_id; }
    public String getCategory_title() { return category_title; }
    public void setCategory_title(String category_title) { this.category_title = category_title; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getDoor_number() { return door_number; }
    public void setDoor_number(String door_number) { this.door_number = door_number; }
    public String getLongitude() { return longitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }
    public String getLatitude() { return latitude; }
    public void setLatitude(String latitude) { this.latitude = latitude; }
    public String getShop_cover_image() { return shop_cover_image; }
    public void setShop_cover_image(String shop_cover_image) { this.shop_cover_image = shop_cover_image; }
    public String getShop_bg_image() { return shop_bg_image; }
    public void setShop_bg_image(String shop_bg_image) { this.shop_bg_image = shop_bg_image; }
    public String getContacts() { return contacts; }
    public void setContacts(String contacts) { this.contacts = contacts; }
    public String getContact_information() { return contact_information; }
    public void setContact_information(String contact_information) { this.contact_information = contact_information; }
    public String getIdcard_face_image() { return idcard_face_image; }
    public void setIdcard_face_image(String idcard_face_image) { this.idcard_face_image = idcard_face_image; }
    public String getIdcard_back_image() { return idcard_back_image; }
    public void setIdcard_back_image(String idcard_back_image) { this.idcard_back_image = idcard_back_image; }
    public String getLeal_person() { return leal_person; }
    public void setLeal_person(String leal_person) { this.leal_person = leal_person; }
    public String getIdcard_no() { return idcard_no; }
    public void setIdcard_no(String idcard_no) { this.idcard_no = idcard_no; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InformationEntity)) return false;
        InformationEntity that = (InformationEntity) o;
        return Objects.equals(shop_id, that.shop_id)
                && shop_type == that.shop_type
                && Objects.equals(shop_title, that.shop_title)
                && Objects.equals(category_id, that.category_id)
                && Objects.equals(category_title, that.category_title)
                && Objects.equals(province, that.province)
                && Objects.equals(city, that.city)
                && Objects.equals(area, that.area)
                && Objects.equals(address, that.address)
                && Objects.equals(door_number, that.door_number)
                && Objects.equals(longitude, that.longitude)
                && Objects.equals(latitude, that.latitude)
                && Objects.equals(shop_cover_image, that.shop_cover_image)
                && Objects.equals(shop_bg_image, that.shop_bg_image)
                && Objects.equals(contacts, that.contacts)
                && Objects.equals(contact_information, that.contact_information)
                && Objects.equals(idcard_face_image, that.idcard_face_image)
                && Objects.equals(idcard_back_image, that.idcard_back_image)
                && Objects.equals(leal_person, that.leal_person)
                && Objects.equals(idcard_no, that.idcard_no)
                && Objects.equals(mobile, that.mobile);
    }

    @Override
    public int hashCode() {
        return Objects.hash(shop_id, shop_type, shop_title, category_id, category_title, province, city, area, address, door_number, longitude, latitude, shop_cover_image, shop_bg_image, contacts, contact_information, idcard_face_image, idcard_back_image, leal_person, idcard_no, mobile);
    }
}
