/*
 * Serializable attribute group: id, category, title, a list of Attrdata options and a Boolean
 * checkall, with a Boolean flag of the same name on each option. Nothing here ties an option's
 * flag to the group's flag; callers must keep them in step. No serialVersionUID is declared, so
 * changing fields breaks reading back earlier serialized forms.
 */
package com.norrorel.moduleshop.shop.entity;

import java.io.Serializable;
import java.util.List;

public class SpecOneEntity implements Serializable {

    private String id;
    private String attr_cate;
    private String attr_title;
    private List<Attrdata> attr_list;
    /**
     * Boxed Boolean, so the value can be null. Unboxing it, as in if (getCheckall()), then throws
     * NullPointerException, while Boolean.TRUE.equals(getCheckall()) treats null as false.
     */
    private Boolean checkall;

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

    public Boolean getCheckall() {
        return checkall;
    }

    public void setCheckall(Boolean checkall) {
        this.checkall = checkall;
    }

    /**
     * attr_list prints through the list's toString. Attrdata does not override toString, so each
     * option shows as class name and hash. checkall prints true, false or null.
     */
    @Override
    public String toString() {
        return "SpecOneEntity{" +
                "id='" + id + '\'' +
                ", attr_cate='" + attr_cate + '\'' +
                ", attr_title='" + attr_title + '\'' +
                ", attr_list=" + attr_list +
                ", checkall=" + checkall +
                '}';
    }

    /**
     * One option with id, title, attr_cateid and its own Boolean flag. Nothing here checks
     * attr_cateid against the enclosing group's fields.
     */
    public static class Attrdata implements Serializable {
        private String sku_info_id;
        private String sku_info_title;
        private String attr_cateid;
        /**
         * Boxed like the group's flag: null unless set, and unboxing null throws
         * NullPointerException.
         */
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
