/* Replacement for XPopup 2.x (com.lxj.xpopup.core): a popup whose content is placed right below the Builder's
 * atView (moved by offsetY), kept inside the window horizontally. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo.atView;
        if (anchor == null) return;
        int[] at = new int[2];
        int[] me = new int[2];
        anchor.getLocationOnScreen(at);
        getLocationOnScreen(me);
        int x = at[0] - me[0];
        int maxX = getWidth() - popupContentHolder.getWidth();
        popupContentHolder.setX(Math.max(0, Math.min(x, maxX)));
        // The content is always placed below the anchor, even when it does not fit there, unlike
        // XPopup's attach popup, which shows its content above the anchor when there is not enough
        // room below.
        popupContentHolder.setY(at[1] - me[1] + anchor.getHeight() + popupInfo.offsetY);
    }
}
