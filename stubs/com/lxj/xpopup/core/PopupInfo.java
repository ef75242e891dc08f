/* Replacement for XPopup 2.x (com.lxj.xpopup.core): the options an XPopup.Builder gives to a popup. */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean hasShadowBg = true;
    public boolean autoFocusEditText = true;
    public int maxHeight;
    public View atView;
    public int offsetY;
    public XPopupCallback callback;
}
