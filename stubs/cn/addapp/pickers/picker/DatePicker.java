/* Replacement for the AndroidPicker fork (cn.addapp.pickers): year/month/day wheels kept inside the
   range start..end that hand the picked date (month and day two-digit) to the listener. */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.widget.NumberPicker;
import java.util.Calendar;

public class DatePicker extends BasePicker {
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private OnYearMonthDayPickListener listener;
    private int[] start = {1900, 1, 1}, end = {2100, 12, 31};
    private final int[] sel = new int[3];
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final int[] lows = new int[3];

    public DatePicker(Activity activity) {
        this(activity, 0);
    }

    /** mode is kept for the callers: the wheels are always year, month and day (mode 0). */
    public DatePicker(Activity activity, int mode) {
        super(activity);
        Calendar now = Calendar.getInstance();
        setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    public void setRangeStart(int year, int month, int day) { start = new int[]{year, month, day}; }

    public void setRangeEnd(int year, int month, int day) { end = new int[]{year, month, day}; }

    public void setDateRangeStart(int year, int month, int day) { setRangeStart(year, month, day); }

    public void setDateRangeEnd(int year, int month, int day) { setRangeEnd(year, month, day); }

    /** month is 1-12. */
    public void setSelectedItem(int year, int month, int day) {
        sel[0] = year;
        sel[1] = month;
        sel[2] = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) { this.listener = listener; }

    @Override
    protected void makeWheels() {
        for (int i = 0; i < 3; i++) {
            final int idx = i;
            wheels[i] = addWheel();
            wheels[i].setOnValueChangedListener((p, o, n) -> {
                sel[idx] = lows[idx] + n;
                refresh();
            });
        }
        refresh();
    }

    /** A wheel is limited by the range start/end only while the wheels before it sit on the
     *  start/end values. */
    private void refresh() {
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < 3; i++) {
            int lo = i == 0 ? start[0] : 1;
            int hi = i == 0 ? end[0] : i == 1 ? 12 : daysIn(sel[0], sel[1]);
            if (atStart && i > 0) lo = Math.max(lo, start[i]);
            if (atEnd && i > 0) hi = Math.min(hi, end[i]);
            if (hi < lo) hi = lo;
            sel[i] = Math.max(lo, Math.min(sel[i], hi));
            atStart = atStart && sel[i] == start[i];
            atEnd = atEnd && sel[i] == end[i];
            lows[i] = lo;
            String[] items = new String[hi - lo + 1];
            for (int k = 0; k < items.length; k++) items[k] = i == 0 ? String.valueOf(lo + k) : two(lo + k);
            setItems(wheels[i], items, sel[i] - lo);
        }
    }

    private static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onConfirm() {
        if (listener != null) listener.onDatePicked(String.valueOf(sel[0]), two(sel[1]), two(sel[2]));
    }
}
