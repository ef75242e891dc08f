/* Replacement for ImageSelector (com.yancy.imageselector): the app's image-loading hook. The
   replacement picks through the system picker, which shows the images itself, so it asks the
   loader for nothing. */
package com.yancy.imageselector;

public interface ImageLoader {
}
