/* Replacement for jaaksi PickerView (org.jaaksi.pickerview): time picker dialog. The type is a bit
   set of wheels, 1 year, 2 month, 4 day, 8 hour, 16 minute (the app passes 24: hour and minute);
   the picked Date goes to the listener, fields without a wheel keep the selected date's values. */
package org.jaaksi.pickerview.picker;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import org.jaaksi.pickerview.dialog.DefaultPickerDialog;
import org.jaaksi.pickerview.widget.PickerView;
import java.util.Calendar;
import java.util.Date;

public class TimePicker {
    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    public interface Interceptor {
        /** Lets the caller style each wheel and its layout params before it is added. */
        void intercept(PickerView<Object> pickerView, LinearLayout.LayoutParams params);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private final OnTimeSelectListener listener;
    private final PickerView<Object>[] wheels;
    private final DefaultPickerDialog dialog;
    private final Calendar cal = Calendar.getInstance();

    @SuppressWarnings("unchecked")
    private TimePicker(Builder b) {
        listener = b.listener;
        cal.setTimeInMillis(b.selected);
        wheels = new PickerView[FIELDS.length];
        LinearLayout row = new LinearLayout(b.context);
        for (int i = 0; i < FIELDS.length; i++) {
            if ((b.type & (1 << i)) == 0) continue;
            final int field = FIELDS[i];
            PickerView<Object> w = new PickerView<>(b.context);
            w.setOnValueChangedListener((p, o, n) -> {
                int day = cal.get(Calendar.DAY_OF_MONTH);
                cal.set(Calendar.DAY_OF_MONTH, 1); // so a new year or month does not roll the day over
                cal.set(field, n);
                cal.set(Calendar.DAY_OF_MONTH, field == Calendar.DAY_OF_MONTH ? n : Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
                refresh();
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            if (b.interceptor != null) b.interceptor.intercept(w, params);
            row.addView(w, params);
            wheels[i] = w;
        }
        dialog = new DefaultPickerDialog(b.context, row, () -> listener.onTimeSelect(this, cal.getTime()));
    }

    /** Refills the wheels from the current value; the wheel value is the Calendar field value. */
    private void refresh() {
        for (int i = 0; i < FIELDS.length; i++) {
            PickerView<Object> w = wheels[i];
            if (w == null) continue;
            int lo = i == 0 ? 1900 : i == 2 ? 1 : 0;
            int hi = i == 0 ? 2100 : i == 1 ? 11 : i == 2 ? cal.getActualMaximum(Calendar.DAY_OF_MONTH) : i == 3 ? 23 : 59;
            String[] items = new String[hi - lo + 1];
            for (int k = 0; k < items.length; k++) {
                int v = lo + k + (i == 1 ? 1 : 0);
                items[k] = i == 0 ? String.valueOf(v) : String.format("%02d", v);
            }
            w.setDisplayedValues(null);
            w.setMinValue(lo);
            w.setMaxValue(hi);
            w.setDisplayedValues(items);
            w.setValue(cal.get(FIELDS[i]));
        }
    }

    public void setSelectedDate(long millis) {
        cal.setTimeInMillis(millis);
    }

    public Dialog dialog() {
        return dialog;
    }

    public void show() {
        refresh();
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final int type;
        private final OnTimeSelectListener listener;
        private long selected = System.currentTimeMillis();
        private Interceptor interceptor;

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            this.context = context;
            this.type = type;
            this.listener = listener;
        }

        public Builder setSelectedDate(long millis) { selected = millis; return this; }

        public Builder setInterceptor(Interceptor interceptor) { this.interceptor = interceptor; return this; }

        public TimePicker create() { return new TimePicker(this); }
    }
}
