/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.norrorel.modulegroup.shop.entity.bus;

public class BusSave {
}
