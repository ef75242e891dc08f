/*
 * Carries hours settings as two int flags, a list of day strings and two lists of BusinessTime
 * start and end pairs, read and written only through accessors. The outer class and BusinessTime
 * both implement Serializable so the whole object graph can go through Java serialization, which
 * also needs the stored list instances to be serializable.
 */
package com.norrorel.moduletakeout.mine.entity;

import java.io.Serializable;
import java.util.List;

public class BusinessHoursEntity implements Serializable {

    /**
     * Unset int flags read as 0, and no range is checked here.
     */
    private int delivery_service;
    private int every_day;
    private List<String> day;
    /**
     * Both time lists use the same BusinessTime shape but are kept apart; either is null until its
     * setter runs.
     */
    private List<BusinessTime> business_time;
    private List<BusinessTime> norrorel_business_time;

    public void setDelivery_service(int delivery_service) {
        this.delivery_service = delivery_service;
    }

    public int getDelivery_service() {
        return delivery_service;
    }

    public void setNorrorel_business_time(List<BusinessTime> norrorel_business_time) {
        this.norrorel_business_time = norrorel_business_time;
    }

    public List<BusinessTime> getNorrorel_business_time() {
        return norrorel_business_time;
    }

    public void setEvery_day(int every_day) {
        this.every_day = every_day;
    }

    public int getEvery_day() {
        return every_day;
    }

    public void setDay(List<String> day) {
        this.day = day;
    }

    public List<String> getDay() {
        return day;
    }

    public void setBusiness_time(List<BusinessTime> business_time) {
        this.business_time = business_time;
    }

    public List<BusinessTime> getBusiness_time() {
        return business_time;
    }


    /**
     * Start and end are raw strings with no parsing, so nothing here checks that start comes
     * before end.
     */
    public static class BusinessTime implements Serializable {

        private String start_time;
        private String end_time;

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
