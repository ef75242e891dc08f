/* Replacement for XPopup 2.x (com.lxj.xpopup.interfaces): popup lifecycle callbacks set with Builder.setPopupCallback. */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    /** Before every show. */
    void beforeShow(BasePopupView popupView);

    /** After the popup has been dismissed. */
    void onDismiss(BasePopupView popupView);
}
