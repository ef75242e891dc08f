/*
 * Declares an empty refund type with no fields and no behavior.
 */
package com.norrorel.moduletakeout.pending.entity;

public class RefundEntity {
}
