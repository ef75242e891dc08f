/*
 * Declares a Serializable refund type with no fields, so instances carry no state.
 */
package com.norrorel.moduletakeout.pending.entity;

import java.io.Serializable;

public class RefundRunEntity implements Serializable {
}
