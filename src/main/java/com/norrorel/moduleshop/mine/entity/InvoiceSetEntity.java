/*
 * Holds one int flag with a getter, a setter and a toString that prints it in the form
 * InvoiceSetEntity{is_receipt=1}.
 */
package com.norrorel.moduleshop.mine.entity;

public class InvoiceSetEntity {
    /**
     * is_receipt : 1
     */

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
