/* Replacement for EasyPhotos (com.huantansheng.easyphotos): one picked photo, as a local file path. */
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
