/* Replacement for the AndroidPicker fork (cn.addapp.pickers): linked province/city/county wheels
   that hand the picked entities to the listener (county is null for a city without counties). */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.widget.NumberPicker;
import cn.addapp.pickers.entity.Area;
import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressPicker extends BasePicker {
    public interface OnLinkageListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final List<Province> provinces;
    private OnLinkageListener listener;
    private int p, c, d;
    private NumberPicker wp, wc, wd;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    /** Preselects the entries with these names, where they exist. */
    public void setSelectedItem(String province, String city, String county) {
        p = Math.max(0, indexOf(provinces, province));
        c = Math.max(0, indexOf(cities(), city));
        d = Math.max(0, indexOf(counties(), county));
    }

    public void setOnLinkageListener(OnLinkageListener listener) { this.listener = listener; }

    private static int indexOf(List<? extends Area> list, String name) {
        for (int i = 0; i < list.size(); i++) if (list.get(i).getAreaName() != null && list.get(i).getAreaName().equals(name)) return i;
        return -1;
    }

    private List<City> cities() {
        List<City> l = p < provinces.size() ? provinces.get(p).getCities() : null;
        return l != null ? l : Collections.<City>emptyList();
    }

    private List<County> counties() {
        List<City> cs = cities();
        List<County> l = c < cs.size() ? cs.get(c).getCounties() : null;
        return l != null ? l : Collections.<County>emptyList();
    }

    @Override
    protected void makeWheels() {
        wp = addWheel();
        wc = addWheel();
        wd = addWheel();
        wp.setOnValueChangedListener((v, o, n) -> { p = n; c = 0; d = 0; refresh(); });
        wc.setOnValueChangedListener((v, o, n) -> { c = n; d = 0; refresh(); });
        wd.setOnValueChangedListener((v, o, n) -> d = n);
        refresh();
    }

    private void refresh() {
        setItems(wp, names(provinces), p);
        setItems(wc, names(cities()), c);
        setItems(wd, names(counties()), d);
    }

    private static String[] names(List<? extends Area> list) {
        String[] s = new String[list.size()];
        for (int i = 0; i < s.length; i++) s[i] = list.get(i).getAreaName();
        return s;
    }

    @Override
    protected void onConfirm() {
        if (listener == null || p >= provinces.size()) return;
        List<City> cs = cities();
        List<County> ds = counties();
        listener.onAddressPicked(provinces.get(p), c < cs.size() ? cs.get(c) : null, d < ds.size() ? ds.get(d) : null);
    }
}
