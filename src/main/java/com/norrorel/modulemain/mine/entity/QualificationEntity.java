/*
 * Holds four image strings for identity and licence documents. Each has a setter and a getter that
 * store and return the value unchanged.
 */
package com.norrorel.modulemain.mine.entity;

public class QualificationEntity {

    /**
     * All four fields are independent and start null; nothing here requires any of them to be set.
     */
    private String idcard_face_image;
    private String idcard_back_image;
    private String business_license_image;
    private String licence_other_image;

    public void setIdcard_face_image(String idcard_face_image) {
        this.idcard_face_image = idcard_face_image;
    }

    public String getIdcard_face_image() {
        return idcard_face_image;
    }

    public void setIdcard_back_image(String idcard_back_image) {
        this.idcard_back_image = idcard_back_image;
    }

    public String getIdcard_back_image() {
        return idcard_back_image;
    }

    public void setBusiness_license_image(String business_license_image) {
        this.business_license_image = business_license_image;
    }

    public String getBusiness_license_image() {
        return business_license_image;
    }

    public void setLicence_other_image(String licence_other_image) {
        this.licence_other_image = licence_other_image;
    }

    public String getLicence_other_image() {
        return licence_other_image;
    }
}
