package com.norrorel.modulemain.home.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * 工商认证 (ShopApply/getShopAuth): licence images of the application.
 * Java, as its callers assign nullable values and read them back unchecked; equal when all
 * fields are equal (the screens compare the edited copy with the loaded one).
 */
public class CertificateEntity implements Serializable {
    private String business_license_image;
    private String licence_other_image;
    private String shop_id;

    public String getBusiness_license_image() { return business_license_image; }
    public void setBusiness_license_image(String business_license_image) { this.business_license_image = business_license_image; }
    public String getLicence_other_image() { return licence_other_image; }
    public void setLicence_other_image(String licence_other_image) { this.licence_other_image = licence_other_image; }
    public String getShop_id() { return shop_id; }
    public void setShop_id(String shop_id) { this.shop_id = shop_id; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CertificateEntity)) return false;
        CertificateEntity that = (CertificateEntity) o;
        return Objects.equals(business_license_image, that.business_license_image)
                && Objects.equals(licence_other_image, that.licence_other_image)
                && Objects.equals(shop_id, that.shop_id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(business_license_image, licence_other_image, shop_id);
    }
}
