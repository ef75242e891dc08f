/* Replacement for XPopup 2.x (com.lxj.xpopup.interfaces): called with the row picked in a bottom list popup. */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
