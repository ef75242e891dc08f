/* Replacement for XPopup 2.x (com.lxj.xpopup.interfaces): called when the confirm popup's confirm button is tapped. */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
