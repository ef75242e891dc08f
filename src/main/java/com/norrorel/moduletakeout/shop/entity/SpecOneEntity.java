/*
 * Describes one spec group with an id, category, title and check-all flag, holding its options as
 * Attrdata items. Both classes implement Serializable so a group and its options can go through
 * Java serialization together.
 */
package com.norrorel.moduletakeout.shop.entity;

import java.io.Serializable;
import java.util.List;

public class SpecOneEntity implements Serializable {

    private String id;
    private String attr_cate;
    private String attr_title;
    /**
     * A boxed Boolean, so it is null until setCheckall runs, and unboxing that null in a condition
     * throws NullPointerException.
     */
    private Boolean checkall;
    /**
     * For the group to serialize, the List passed to setAttr_list must itself be serializable, as
     * ArrayList is.
     */
    private List<Attrdata> attr_list;

    public Boolean getCheckall() {
        return checkall;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAttr_cate() {
        return attr_cate;
    }

    public void setAttr_cate(String attr_cate) {
        this.attr_cate = attr_cate;
    }

    public String getAttr_title() {
        return attr_title;
    }

    public void setAttr_title(String attr_title) {
        this.attr_title = attr_title;
    }

    public List<Attrdata> getAttr_list() {
        return attr_list;
    }

    public void setAttr_list(List<Attrdata> attr_list) {
        this.attr_list = attr_list;
    }

    public void setCheckall(Boolean checkall) {
        this.checkall = checkall;
    }

    /**
     * Static, so it holds no reference to an outer SpecOneEntity; each option has its own check
     * flag, separate from the group's.
     */
    public static class Attrdata implements Serializable {

        private String sku_info_id;
        private String attr_cateid;
        private String sku_info_title;
        private Boolean checkall;

        public Boolean getCheckall() {
            return checkall;
        }

        public void setCheckall(Boolean checkall) {
            this.checkall = checkall;
        }

        public String getSku_info_id() {
            return sku_info_id;
        }

        public void setSku_info_id(String sku_info_id) {
            this.sku_info_id = sku_info_id;
        }

        public String getAttr_cateid() {
            return attr_cateid;
        }

        public void setAttr_cateid(String attr_cateid) {
            this.attr_cateid = attr_cateid;
        }

        public String getSku_info_title() {
            return sku_info_title;
        }

        public void setSku_info_title(String sku_info_title) {
            this.sku_info_title = sku_info_title;
        }
    }
}
