/*
 * Holds a template's pricing mode and its list of FeeConf rules, one per area entry. The mode and
 * the rules are stored side by side, and nothing in this code applies the rules or computes a fee.
 * Every rule value is text, so any calculation must parse it and handle null.
 */
package com.norrorel.moduleshop.shop.entity;

import java.util.List;

/**
 * Fee rules of a freight template (MallOperate/logisticsDetail); valuation 1 by piece, 2 by weight, 3 by amount.
 */
public class FreightTemplateDetails {
    /**
     * valuation is an int, so an unset template reads as 0, which matches none of the three modes.
     */
    private int valuation;
    /**
     * The getter returns the stored list itself, and a template with no rules may give null.
     */
    private List<FeeConf> fee_conf;

    public int getValuation() {
        return valuation;
    }

    public void setValuation(int valuation) {
        this.valuation = valuation;
    }

    public List<FeeConf> getFee_conf() {
        return fee_conf;
    }

    public void setFee_conf(List<FeeConf> fee_conf) {
        this.fee_conf = fee_conf;
    }

    public static class FeeConf {
        /**
         * area is free text here, and its format is not parsed.
         */
        private String area;
        private String start_standard;
        private String start_fee;
        private String add_standard;
        private String add_fee;
        /**
         * free_condition, default_fee and free_fee are kept as text next to the start and add
         * pairs, with no check that they agree.
         */
        private String free_condition;
        private String default_fee;
        private String free_fee;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getStart_standard() {
            return start_standard;
        }

        public void setStart_standard(String start_standard) {
            this.start_standard = start_standard;
        }

        public String getStart_fee() {
            return start_fee;
        }

        public void setStart_fee(String start_fee) {
            this.start_fee = start_fee;
        }

        public String getAdd_standard() {
            return add_standard;
        }

        public void setAdd_standard(String add_standard) {
            this.add_standard = add_standard;
        }

        public String getAdd_fee() {
            return add_fee;
        }

        public void setAdd_fee(String add_fee) {
            this.add_fee = add_fee;
        }

        public String getFree_condition() {
            return free_condition;
        }

        public void setFree_condition(String free_condition) {
            this.free_condition = free_condition;
        }

        public String getDefault_fee() {
            return default_fee;
        }

        public void setDefault_fee(String default_fee) {
            this.default_fee = default_fee;
        }

        public String getFree_fee() {
            return free_fee;
        }

        public void setFree_fee(String free_fee) {
            this.free_fee = free_fee;
        }
    }
}
