/*
 * Holds the label text and colour that AppointmentCalendar draws under a day. An entry in the
 * calendar's taskMap also gives the day its normal text colour and lets taps mark it.
 */
package com.en.libcommon.widget.calendar;

import android.graphics.Color;

public class AppointmentConfigEntity {
    private String taskText;
    private int taskTextColor;

    public AppointmentConfigEntity(String taskText, int taskTextColor) {
        this.taskText = taskText;
        this.taskTextColor = taskTextColor;
    }

    public static AppointmentConfigEntity getDefault() {
        return new AppointmentConfigEntity("可预约", Color.parseColor("#4C9AEF"));
    }

    public String getTaskText() {
        return taskText;
    }

    public void setTaskText(String taskText) {
        this.taskText = taskText;
    }

    public int getTaskTextColor() {
        return taskTextColor;
    }

    public void setTaskTextColor(int taskTextColor) {
        this.taskTextColor = taskTextColor;
    }
}
