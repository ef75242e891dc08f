/* Replacement for XPopup 2.x (com.lxj.xpopup.core): a popup whose content sits in the middle of the screen. */
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
