/* Replacement for the AndroidPicker fork (cn.addapp.pickers): a county (district). */
package cn.addapp.pickers.entity;

public class County extends Area {
}
