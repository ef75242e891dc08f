/* Replacement for EasyPhotos (com.huantansheng.easyphotos): receives the picked photos. */
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import java.util.ArrayList;

public abstract class SelectCallback {
    /** isOriginal is always false here: there is no "original image" switch. */
    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);
}
