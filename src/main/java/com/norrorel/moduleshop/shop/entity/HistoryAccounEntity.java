/*
 * Holds one history row: an id, an amount and a creation time, all kept as unparsed text.
 */
package com.norrorel.moduleshop.shop.entity;

/**
 * A settled bill in the reconciliation history (ShopOperate/historyBill).
 */
public class HistoryAccounEntity {
    /**
     * income_id has the same name and type as in AccountCheckingEntity.BillList, so rows of both
     * views can be matched by it.
     */
    private String income_id;
    private String amount;
    private String create_time;

    public String getIncome_id() {
        return income_id;
    }

    public void setIncome_id(String income_id) {
        this.income_id = income_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
