/* Replacement for the AndroidPicker fork (cn.addapp.pickers): hour and minute wheels (00-23, 00-59)
   that hand the picked two-digit strings to the listener. */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.widget.NumberPicker;
import java.util.Calendar;

public class TimePicker extends BasePicker {
    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    private OnTimePickListener listener;
    private int hour, minute;

    /** mode is kept for the callers: the hours always run 00-23 (the callers pass 3, 24-hour). */
    public TimePicker(Activity activity, int mode) {
        super(activity);
        Calendar now = Calendar.getInstance();
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
    }

    public void setOnTimePickListener(OnTimePickListener listener) { this.listener = listener; }

    @Override
    protected void makeWheels() {
        NumberPicker h = addWheel(), m = addWheel();
        setItems(h, range(24), hour);
        setItems(m, range(60), minute);
        h.setOnValueChangedListener((p, o, n) -> hour = n);
        m.setOnValueChangedListener((p, o, n) -> minute = n);
    }

    private static String[] range(int n) {
        String[] s = new String[n];
        for (int i = 0; i < n; i++) s[i] = two(i);
        return s;
    }

    @Override
    protected void onConfirm() {
        if (listener != null) listener.onTimePicked(two(hour), two(minute));
    }
}
