/*
 * Holds one share link string, read and written through a getter and setter.
 */
package com.en.libcommon.entity;

public class ShareUrlEntity {
    private String share_link;

    public String getShare_link() {
        return share_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }
}
