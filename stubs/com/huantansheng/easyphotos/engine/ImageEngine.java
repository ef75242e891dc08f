/* Replacement for EasyPhotos (com.huantansheng.easyphotos): the app's image-loading engine. The
   replacement picks through the system picker, which shows the images itself, so it asks the
   engine for nothing. */
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
