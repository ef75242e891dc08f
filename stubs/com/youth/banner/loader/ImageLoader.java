/* Replacement for banner 1.x (com.youth.banner): the app's hook that loads one banner image into
   its ImageView. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
