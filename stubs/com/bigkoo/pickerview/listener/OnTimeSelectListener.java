/* Replacement for Android-PickerView 4.x (com.bigkoo.pickerview): callback with the picked date. */
package com.bigkoo.pickerview.listener;

import android.view.View;
import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
