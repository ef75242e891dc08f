/*
 * Aggregates values held together: a list of banner strings, four int counters, a ModuleStatus
 * with three int status codes and a Profit with five String amounts. Every member is a plain
 * getter/setter pair and nothing is computed, so total_profit is whatever was stored, not the sum
 * of the other four.
 */
package com.norrorel.modulemain.home.entity;

import java.util.ArrayList;

public class HomeBean {

    /**
     * This is the concrete ArrayList type. The getter hands back this same list, which is null
     * until set.
     */
    private ArrayList<String> banner;
    /**
     * The counters are primitive ints and read 0 if never set. They are stored independently of
     * the module statuses, so nothing ties a count to its module being enabled.
     */
    private int takeout_order_num;
    private int malls_order_num;
    private int group_order_num;
    private int message_num;

    /**
     * The field is null until setModule is called, so reading any status through getModule() needs
     * a null check first.
     */
    private ModuleStatus module;

    private Profit profit;
    public void setBanner(ArrayList<String> banner) {
        this.banner = banner;
    }
    public ArrayList<String> getBanner() {
        return banner;
    }

    public void setTakeout_order_num(int takeout_order_num) {
        this.takeout_order_num = takeout_order_num;
    }
    public int getTakeout_order_num() {
        return takeout_order_num;
    }

    public void setMalls_order_num(int malls_order_num) {
        this.malls_order_num = malls_order_num;
    }
    public int getMalls_order_num() {
        return malls_order_num;
    }

    public void setGroup_order_num(int group_order_num) {
        this.group_order_num = group_order_num;
    }
    public int getGroup_order_num() {
        return group_order_num;
    }

    public void setMessage_num(int message_num) {
        this.message_num = message_num;
    }
    public int getMessage_num() {
        return message_num;
    }

    public void setProfit(Profit profit) {
        this.profit = profit;
    }
    public Profit getProfit() {
        return profit;
    }

    public ModuleStatus getModule() {
        return module;
    }

    public void setModule(ModuleStatus module) {
        this.module = module;
    }

    public static class ModuleStatus {
        private int takeout_status;
        private int malls_status;
        private int group_status;

        public int getTakeout_status() {
            return takeout_status;
        }

        public void setTakeout_status(int takeout_status) {
            this.takeout_status = takeout_status;
        }

        public int getMalls_status() {
            return malls_status;
        }

        public void setMalls_status(int malls_status) {
            this.malls_status = malls_status;
        }

        public int getGroup_status() {
            return group_status;
        }

        public void setGroup_status(int group_status) {
            this.group_status = group_status;
        }
    }

    /**
     * The amounts are Strings, so adding or comparing them needs parsing. Double.parseDouble
     * throws NumberFormatException on non-numeric text and NullPointerException on null.
     */
    public static class Profit {
        private String total_profit;
        private String takeout_profit;
        private String malls_profit;
        private String group_profit;
        private String other_profit;

        public String getGroup_profit() {
            return group_profit;
        }

        public void setGroup_profit(String group_profit) {
            this.group_profit = group_profit;
        }

        public String getTotal_profit() {
            return total_profit;
        }

        public void setTotal_profit(String total_profit) {
            this.total_profit = total_profit;
        }

        public String getTakeout_profit() {
            return takeout_profit;
        }

        public void setTakeout_profit(String takeout_profit) {
            this.takeout_profit = takeout_profit;
        }

        public String getMalls_profit() {
            return malls_profit;
        }

        public void setMalls_profit(String malls_profit) {
            this.malls_profit = malls_profit;
        }

        public String getOther_profit() {
            return other_profit;
        }

        public void setOther_profit(String other_profit) {
            this.other_profit = other_profit;
        }
    }
}
