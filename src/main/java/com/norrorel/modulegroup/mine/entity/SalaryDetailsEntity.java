/*
 * Holds one salary record summary: a title, a date string, three amount strings, an int revoke
 * flag and a list of staff strings, with no logic; it implements Serializable for Java
 * serialization.
 */
package com.norrorel.modulegroup.mine.entity;

import java.io.Serializable;
import java.util.List;

public class SalaryDetailsEntity implements Serializable {

    private String title;
    private String do_date;
    /**
     * fee, platform_fee and total_fee are separate strings; total_fee is not computed from the
     * other two here.
     */
    private String fee;
    private String platform_fee;
    private String total_fee;
    private int can_revoke;
    /**
     * The getter returns this list itself, so callers share it; it is null until set.
     */
    private List<String> staff;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDo_date() {
        return do_date;
    }

    public void setDo_date(String do_date) {
        this.do_date = do_date;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getPlatform_fee() {
        return platform_fee;
    }

    public void setPlatform_fee(String platform_fee) {
        this.platform_fee = platform_fee;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public int getCan_revoke() {
        return can_revoke;
    }

    public void setCan_revoke(int can_revoke) {
        this.can_revoke = can_revoke;
    }

    public List<String> getStaff() {
        return staff;
    }

    public void setStaff(List<String> staff) {
        this.staff = staff;
    }
}
