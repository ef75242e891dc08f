/*
 * Holds sales statistics: an overall sale amount and fee, daily totals each paired with a ratio
 * string, and two lists of per-goods entries, one carrying an amount and one carrying a sale
 * value. All values are Strings stored and returned unchanged. No ratio or total is derived here,
 * so a caller comparing or summing them must parse them first.
 */
package com.norrorel.modulemain.home.entity;

import java.util.List;

public class IncomeCensusEntity {

    private String sale_amount;
    private String sale_fee;
    private String total_day_sale_amount;
    /**
     * The ratio is kept as text next to its total and is not computed from the totals here, so
     * changing a total does not update it.
     */
    private String total_day_sale_amount_ratio;
    private String total_day_sale_fee;
    private String total_day_sale_fee_ratio;
    /**
     * Both lists are null until set, and their getters return the stored reference rather than a
     * copy.
     */
    private List<TotalDaySaleAmountRandBean> total_day_sale_amount_rand;
    private List<TotalDaySaleFeeRandBean> total_day_sale_fee_rand;

    public String getSale_amount() {
        return sale_amount;
    }

    public void setSale_amount(String sale_amount) {
        this.sale_amount = sale_amount;
    }

    public String getSale_fee() {
        return sale_fee;
    }

    public void setSale_fee(String sale_fee) {
        this.sale_fee = sale_fee;
    }

    public String getTotal_day_sale_amount() {
        return total_day_sale_amount;
    }

    public void setTotal_day_sale_amount(String total_day_sale_amount) {
        this.total_day_sale_amount = total_day_sale_amount;
    }

    public String getTotal_day_sale_amount_ratio() {
        return total_day_sale_amount_ratio;
    }

    public void setTotal_day_sale_amount_ratio(String total_day_sale_amount_ratio) {
        this.total_day_sale_amount_ratio = total_day_sale_amount_ratio;
    }

    public String getTotal_day_sale_fee() {
        return total_day_sale_fee;
    }

    public void setTotal_day_sale_fee(String total_day_sale_fee) {
        this.total_day_sale_fee = total_day_sale_fee;
    }

    public String getTotal_day_sale_fee_ratio() {
        return total_day_sale_fee_ratio;
    }

    public void setTotal_day_sale_fee_ratio(String total_day_sale_fee_ratio) {
        this.total_day_sale_fee_ratio = total_day_sale_fee_ratio;
    }

    public List<TotalDaySaleAmountRandBean> getTotal_day_sale_amount_rand() {
        return total_day_sale_amount_rand;
    }

    public void setTotal_day_sale_amount_rand(List<TotalDaySaleAmountRandBean> total_day_sale_amount_rand) {
        this.total_day_sale_amount_rand = total_day_sale_amount_rand;
    }

    public List<TotalDaySaleFeeRandBean> getTotal_day_sale_fee_rand() {
        return total_day_sale_fee_rand;
    }

    public void setTotal_day_sale_fee_rand(List<TotalDaySaleFeeRandBean> total_day_sale_fee_rand) {
        this.total_day_sale_fee_rand = total_day_sale_fee_rand;
    }

    /**
     * Pairs a goods title with an amount string. The sibling TotalDaySaleFeeRandBean names its
     * second field goods_sale, so code reading both lists must call different getters.
     */
    public static class TotalDaySaleAmountRandBean {
        private String goods_title;
        private String goods_amount;

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public void setGoods_amount(String goods_amount) {
            this.goods_amount = goods_amount;
        }
    }

    /**
     * Has the same shape as the bean above, but its value is read through getGoods_sale rather
     * than getGoods_amount.
     */
    public static class TotalDaySaleFeeRandBean {
        private String goods_title;
        private String goods_sale;

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getGoods_sale() {
            return goods_sale;
        }

        public void setGoods_sale(String goods_sale) {
            this.goods_sale = goods_sale;
        }
    }
}
