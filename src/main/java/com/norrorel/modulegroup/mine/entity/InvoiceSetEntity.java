/*
 * Holds a single int receipt flag, and toString prints it, for example
 * InvoiceSetEntity{is_receipt=0} when unset.
 */
package com.norrorel.modulegroup.mine.entity;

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
