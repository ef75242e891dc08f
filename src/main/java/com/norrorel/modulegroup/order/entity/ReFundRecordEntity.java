/*
 * Plain data holder for one refund record: an id, text content, a status and a creation time. All
 * four are stored as strings behind plain getters and setters.
 */
package com.norrorel.modulegroup.order.entity;

public class ReFundRecordEntity {

    /**
     * refund_id : 3
     * content : 撒范德萨范德萨范德萨范德萨
     * update_status : 0
     * create_time : 1569231163
     */

    private String refund_id;
    private String content;
    /**
     * Status is a string, so compare it with equals, since == compares references.
     */
    private String update_status;
    /**
     * Creation time is held as text, so turning it into a number or date needs parsing first.
     */
    private String create_time;

    public String getRefund_id() {
        return refund_id;
    }

    public void setRefund_id(String refund_id) {
        this.refund_id = refund_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUpdate_status() {
        return update_status;
    }

    public void setUpdate_status(String update_status) {
        this.update_status = update_status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
