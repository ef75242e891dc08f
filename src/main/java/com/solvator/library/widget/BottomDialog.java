/*
 * Builds its whole layout in code (a title, a row of three tabs and a fixed-height list) and
 * anchors the window full-width at the bottom of the screen. Provinces load from JdDBManager on
 * the first show. Picking a row in step 0 or 1 loads that row's children and moves one step on,
 * while a pick in step 2 reports province, city and district to the listener. The fields province,
 * city and step are the shared state: onPicked writes them, and showStep reads them to fill the
 * list and to label and colour the tabs. onPicked itself never dismisses the dialog.
 */
package com.solvator.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solvator.library.bean.City;
import com.solvator.library.bean.County;
import com.solvator.library.bean.Province;
import com.solvator.library.db.JdDBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that picks a province, then one of its cities, then one of its districts from the
 * bundled region database; the three tabs above the list go back to an earlier step.
 */
public class BottomDialog extends Dialog {

    /** Called once a district is picked. */
    public interface OnAddressSelectedListener {
        void onAddressSelected(Province province, City city, County county);
    }

    /**
     * Text colour of the tab for the current step; every other tab gets COLOR_NORMAL.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#E8380D");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private final JdDBManager dbManager;
    /**
     * Tab i stands for step i (0 province, 1 city, 2 district), and clicking it calls showStep(i).
     */
    private final TextView[] tabs = new TextView[3];
    /**
     * One adapter serves all three steps; showStep clears it and refills it with the current
     * step's names.
     */
    private final ArrayAdapter<String> listAdapter;
    private OnAddressSelectedListener listener;

    /**
     * List positions map straight onto these lists, so each must stay in the order its names were
     * added to listAdapter.
     */
    private List<Province> provinces = new ArrayList<>();
    private List<City> cities = new ArrayList<>();
    private List<County> counties = new ArrayList<>();
    /**
     * The picked province and city. city is cleared whenever a new province is picked, so a city
     * of another province never stays on its tab.
     */
    private Province province;
    private City city;
    /**
     * Current step, 0 to 2; onPicked reads it to decide which list a tapped position belongs to.
     */
    private int step;

    public BottomDialog(Context context) {
        super(context);
        dbManager = new JdDBManager(context);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setText("所在地区");
        title.setTextColor(COLOR_NORMAL);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, dp(12), 0, dp(12));
        root.addView(title);

        LinearLayout tabRow = new LinearLayout(context);
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < tabs.length; i++) {
            // The loop index is copied into a final local because the lambda can only capture
            // effectively final values.
            final int index = i;
            TextView tab = new TextView(context);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(dp(15), dp(8), dp(15), dp(8));
            tab.setOnClickListener(v -> showStep(index));
            tabs[i] = tab;
            tabRow.addView(tab);
        }
        root.addView(tabRow);

        ListView listView = new ListView(context);
        listAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onPicked(position));
        // A fixed 300dp height keeps the sheet's size independent of how many names the list
        // holds.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(300)));

        // requestWindowFeature must run before setContentView; Android throws if a feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background, bottom gravity and MATCH_PARENT width make the
            // white root appear as a sheet along the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // Queries only while the list is empty, so reopening reuses the loaded provinces; an empty
        // result is queried again on every show.
        if (provinces.isEmpty()) {
            try {
                provinces = dbManager.getAllProvince();
            } catch (SQLiteException e) {
                // No region database in the app's assets: the list stays empty.
                e.printStackTrace();
            }
        }
        // Reopening returns to the step last shown if a province was picked, and otherwise starts
        // at step 0.
        showStep(province == null ? 0 : step);
        super.show();
    }

    private void onPicked(int position) {
        // Example: tapping row 3 in step 0 picks provinces.get(3), clears city, loads that
        // province's cities and moves to step 1; tab 2 stays hidden because city is null.
        if (step == 0) {
            province = provinces.get(position);
            city = null;
            cities = dbManager.getCitiesByProvince(province.getId());
            showStep(1);
        } else if (step == 1) {
            city = cities.get(position);
            // city is set first, so showStep(2) below passes its guard.
            counties = dbManager.searchCountyByCityId(city.getId());
            showStep(2);
        } else if (listener != null) {
            listener.onAddressSelected(province, city, counties.get(position));
        }
    }

    /** Shows the list of a step; a step whose parent is not picked yet is not shown. */
    private void showStep(int newStep) {
        // Example: with a province but no city, tapping tab 2 calls showStep(2) and returns here,
        // leaving step and the list unchanged.
        if ((newStep >= 1 && province == null) || (newStep == 2 && city == null)) return;
        step = newStep;
        List<String> names = new ArrayList<>();
        if (step == 0) {
            for (Province p : provinces) names.add(p.getName());
        } else if (step == 1) {
            for (City c : cities) names.add(c.getName());
        } else {
            for (County c : counties) names.add(c.getName());
        }
        listAdapter.clear();
        listAdapter.addAll(names);

        // Tabs 0 and 1 show the picked name, or the prompt when nothing is picked. Tab 2 always
        // shows the prompt because a picked district is never stored.
        tabs[0].setText(province == null ? "请选择" : province.getName());
        tabs[1].setText(city == null ? "请选择" : city.getName());
        tabs[2].setText("请选择");
        // A tab is visible only once its parent is picked, matching the guard at the top of this
        // method.
        tabs[1].setVisibility(province == null ? View.GONE : View.VISIBLE);
        tabs[2].setVisibility(city == null ? View.GONE : View.VISIBLE);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == step ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    private int dp(float value) {
        // Converts dp to pixels, rounded: at density 1.5, dp(15) is (int)(22.5 + 0.5) = 23.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
