/*
 * Carries one payment result code as a string; the constants give success "1", failure "0" and
 * cancel "2".
 */
package com.en.libcommon.entity;

public class PayResultEntity {

    public static final String PAY_SUCCESS = "1";                 //支付成功
    public static final String PAY_FAILURE = "0";                 //支付失败
    public static final String PAY_CANCEL = "2";                 //取消支付

    /**
     * pay_result : 1
     */


    private String pay_result;

    public String getPay_result() {
        return pay_result;
    }

    public void setPay_result(String pay_result) {
        this.pay_result = pay_result;
    }

    /**
     * Stores the code as given, with no check that it matches a constant.
     */
    public PayResultEntity(String pay_result) {
        this.pay_result = pay_result;
    }

    public PayResultEntity() {

    }


}
