/* Replacement for Android-PickerView 4.x (com.bigkoo.pickerview): date/time picker dialog with one
   wheel per shown field, kept inside the builder's range, that hands the picked Date to the listener. */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * These units are fixed and appended to every item, since this builder has no way to change
     * them, unlike the library's builder, whose setLabel sets them.
     */
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final TimePickerBuilder b;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final int[] vals = new int[6];
    private final int[] lows = new int[6];

    public TimePickerView(TimePickerBuilder b) {
        super(b.context, b.cancelText, b.submitText, b.cancelColor, b.submitColor, b.bgColor);
        this.b = b;
        Calendar c = b.date != null ? b.date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            vals[i] = c.get(FIELDS[i]);
            if (i < b.type.length && b.type[i]) {
                final int idx = i;
                wheels[i] = addWheel();
                wheels[i].setOnValueChangedListener((p, o, n) -> {
                    vals[idx] = lows[idx] + n;
                    refresh();
                });
            }
        }
        refresh();
    }

    /** Clamps every field into its range and refills the wheels. A shown field is limited by the
     *  start/end date only while all shown fields before it equal the start/end values. */
    private void refresh() {
        boolean atStart = b.startDate != null, atEnd = b.endDate != null;
        for (int i = 0; i < 6; i++) {
            int lo = 0, hi = 59;
            if (i == 0) {
                lo = b.startDate != null ? b.startDate.get(Calendar.YEAR) : 1900;
                hi = b.endDate != null ? b.endDate.get(Calendar.YEAR) : 2100;
            } else if (i == 1) {
                hi = 11;
            } else if (i == 2) {
                Calendar m = Calendar.getInstance();
                m.clear();
                m.set(vals[0], vals[1], 1);
                lo = 1;
                hi = m.getActualMaximum(Calendar.DAY_OF_MONTH);
            } else if (i == 3) {
                hi = 23;
            }
            if (wheels[i] == null) {
                vals[i] = Math.max(lo, Math.min(vals[i], hi));
                atStart = atEnd = false;
                continue;
            }
            if (atStart) lo = Math.max(lo, b.startDate.get(FIELDS[i]));
            if (atEnd) hi = Math.min(hi, b.endDate.get(FIELDS[i]));
            if (hi < lo) hi = lo;
            vals[i] = Math.max(lo, Math.min(vals[i], hi));
            atStart = atStart && vals[i] == b.startDate.get(FIELDS[i]);
            atEnd = atEnd && vals[i] == b.endDate.get(FIELDS[i]);
            lows[i] = lo;
            String[] items = new String[hi - lo + 1];
            for (int k = 0; k < items.length; k++) {
                int shown = lo + k + (i == 1 ? 1 : 0);
                items[k] = (i == 0 ? String.valueOf(shown) : String.format("%02d", shown)) + UNITS[i];
            }
            setItems(wheels[i], items, vals[i] - lo);
        }
    }

    @Override
    protected void onSubmit(View v) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(vals[0], vals[1], vals[2], vals[3], vals[4], vals[5]);
        b.listener.onTimeSelect(c.getTime(), v);
    }
}
