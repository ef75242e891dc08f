/*
 * Class with no members, so its instances carry no data and only its type can tell them apart.
 */
package com.norrorel.moduleshop.shop.entity;

public class BusGoodsMannage {
}
