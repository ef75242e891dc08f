/*
 * Wraps a single int flag, 0 until set, with a toString such as InvoiceSetEntity{is_receipt=1}.
 */
package com.norrorel.moduletakeout.mine.entity;

public class InvoiceSetEntity {

    private int is_receipt;

    public int getIs_receipt() {
        return is_receipt;
    }

    public void setIs_receipt(int is_receipt) {
        this.is_receipt = is_receipt;
    }

    @Override
    public String toString() {
        return "InvoiceSetEntity{" +
                "is_receipt=" + is_receipt +
                '}';
    }
}
