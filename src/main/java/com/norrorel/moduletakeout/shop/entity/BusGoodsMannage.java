/*
 * Declares an empty class with no fields or methods.
 */
package com.norrorel.moduletakeout.shop.entity;

public class BusGoodsMannage {
}
