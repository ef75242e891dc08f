/* Replacement for Android-PickerView 4.x (com.bigkoo.pickerview): three linked option wheels
   (level 2 follows level 1, level 3 follows both) that hand the picked indexes to the listener. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker w1, w2, w3;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private int s1, s2, s3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context, "取消", "确定", defaultColor(), defaultColor(), 0xFFFFFFFF);
        this.listener = listener;
        w1 = addWheel();
        w2 = addWheel();
        w3 = addWheel();
        w1.setOnValueChangedListener((p, o, n) -> { s1 = n; s2 = 0; s3 = 0; refresh(); });
        w2.setOnValueChangedListener((p, o, n) -> { s2 = n; s3 = 0; refresh(); });
        w3.setOnValueChangedListener((p, o, n) -> s3 = n);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        s1 = s2 = s3 = 0;
        refresh();
    }

    private void refresh() {
        List<T> l2 = items2 != null && s1 < items2.size() ? items2.get(s1) : null;
        List<List<T>> l3s = items3 != null && s1 < items3.size() ? items3.get(s1) : null;
        List<T> l3 = l3s != null && s2 < l3s.size() ? l3s.get(s2) : null;
        setItems(w1, labels(items1), s1);
        setItems(w2, labels(l2), s2);
        setItems(w3, labels(l3), s3);
        w2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        w3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Every item is labelled with String.valueOf. The library instead shows getPickerViewText()
     * for items that implement its IPickerViewData.
     */
    private static String[] labels(List<?> list) {
        if (list == null) return new String[0];
        String[] s = new String[list.size()];
        for (int i = 0; i < s.length; i++) s[i] = String.valueOf(list.get(i));
        return s;
    }

    @Override
    protected void onSubmit(View v) {
        listener.onOptionsSelect(s1, s2, s3, v);
    }
}
