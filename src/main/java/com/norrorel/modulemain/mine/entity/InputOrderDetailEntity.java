/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.norrorel.modulemain.mine.entity;

public class InputOrderDetailEntity {
}
