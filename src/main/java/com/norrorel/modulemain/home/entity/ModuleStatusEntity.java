/*
 * Holds an int status, a boolean info-commit flag and a shop id with plain accessors. The boolean
 * getter follows the isX form, which gives the doubled name isIs_info_commit.
 */
package com.norrorel.modulemain.home.entity;

public class ModuleStatusEntity {

    private int status;
    private boolean is_info_commit;
    private String shop_id;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public boolean isIs_info_commit() {
        return is_info_commit;
    }

    public void setIs_info_commit(boolean is_info_commit) {
        this.is_info_commit = is_info_commit;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
