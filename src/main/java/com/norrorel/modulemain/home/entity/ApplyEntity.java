/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.norrorel.modulemain.home.entity;

public class ApplyEntity {
}
