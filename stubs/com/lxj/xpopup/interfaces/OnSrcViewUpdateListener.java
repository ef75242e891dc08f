/* Replacement for XPopup 2.x (com.lxj.xpopup.interfaces): told when the image viewer turns to another page. */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
