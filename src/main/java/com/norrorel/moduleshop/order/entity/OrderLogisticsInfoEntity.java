package com.norrorel.moduleshop.order.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Tracking of a shipment in the order details: state code, courier and waybill, and the trace.
 */
public class OrderLogisticsInfoEntity implements Serializable {
    private String state;
    private LogisticsBean logistics;
    private List<ListBean> list = new ArrayList<>();

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public LogisticsBean getLogistics() {
        return logistics;
    }

    public void setLogistics(LogisticsBean logistics) {
        this.logistics = logistics;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class LogisticsBean implements Serializable {
        private String logistics_name;
        private String logistics_num;

        public String getLogistics_name() {
            return logistics_name;
        }

        public void setLogistics_name(String logistics_name) {
            this.logistics_name = logistics_name;
        }

        public String getLogistics_num() {
            return logistics_num;
        }

        public void setLogistics_num(String logistics_num) {
            this.logistics_num = logistics_num;
        }
    }

    public static class ListBean implements Serializable {
        private String context;
        private String ftime;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getFtime() {
            return ftime;
        }

        public void setFtime(String ftime) {
            this.ftime = ftime;
        }
    }
}
