/*
 * Holds a list of time strings and a list of entries, each with amount, time id, title and an
 * integer type.
 */
package com.melnenix.appmain.ui.home.bean;

import java.util.List;

public class TestBean {

    private List<String> times;
    private List<DatasBean> datas;

    public static class DatasBean {
        private String amount;
        private String time_id;
        private String title;
        private int type;
    }
}
