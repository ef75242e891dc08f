/*
 * Holds one int flag with a getter and setter; it reads 0 until set.
 */
package com.norrorel.modulegroup.vip_manager.entity;

public class VipShowEntity {

    private int is_vip_admin;


    public int getIs_vip_admin() {
        return is_vip_admin;
    }

    public void setIs_vip_admin(int is_vip_admin) {
        this.is_vip_admin = is_vip_admin;
    }

}
