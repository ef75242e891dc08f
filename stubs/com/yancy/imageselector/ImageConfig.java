/* Replacement for ImageSelector (com.yancy.imageselector): the options of one pick. */
package com.yancy.imageselector;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageConfig implements Serializable {
    final boolean multiSelect;
    final int maxSize;
    final ArrayList<String> pathList;

    private ImageConfig(Builder b) {
        multiSelect = b.multiSelect;
        maxSize = b.maxSize;
        pathList = b.pathList;
    }

    public static class Builder {
        private boolean multiSelect;
        private int maxSize = 9;
        private ArrayList<String> pathList = new ArrayList<>();
        // The colours style the library's own screen; the system picker has its own look.
        private int steepToolBarColor, titleBgColor, titleSubmitTextColor, titleTextColor;
        private boolean showCamera;
        private String filePath;

        public Builder(ImageLoader imageLoader) {
        }

        public Builder steepToolBarColor(int color) { steepToolBarColor = color; return this; }

        public Builder titleBgColor(int color) { titleBgColor = color; return this; }

        public Builder titleSubmitTextColor(int color) { titleSubmitTextColor = color; return this; }

        public Builder titleTextColor(int color) { titleTextColor = color; return this; }

        public Builder mutiSelect() { multiSelect = true; return this; }

        public Builder mutiSelectMaxSize(int max) { maxSize = max; return this; }

        /** Kept for the callers: the system picker offers no camera entry here. */
        public Builder showCamera() { showCamera = true; return this; }

        /** Already chosen images: they count against the maximum and are not returned again. */
        public Builder pathList(ArrayList<String> paths) {
            pathList = paths != null ? new ArrayList<>(paths) : new ArrayList<String>();
            return this;
        }

        /** Kept for the callers: picked images are copied to the app's cache instead. */
        public Builder filePath(String path) { filePath = path; return this; }

        public ImageConfig build() { return new ImageConfig(this); }
    }
}
