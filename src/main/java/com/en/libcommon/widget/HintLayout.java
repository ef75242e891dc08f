/*
 * The panel is built lazily: nothing exists until the first show. setIcon, setAnim and setHint do
 * nothing before then, so callers call show first and fill the panel afterwards. The panel fills
 * the frame and is brought to the front on each show, covering the content children. hide only
 * makes it invisible, so later shows reuse the same views. A listener set before the panel exists
 * is held and attached when the panel is built.
 */
package com.en.libcommon.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;

/**
 * Frame that lays a state panel over its content: an icon (or, while loading, a spinning
 * indicator) and a hint; tapping the panel runs the listener set with setOnClickListener.
 * Used by StatusAction for the loading, empty and error states.
 */
public class HintLayout extends FrameLayout {

    /**
     * Null means the panel has not been built yet. Every method checks this before touching the
     * child views.
     */
    private LinearLayout mainLayout;
    private ImageView imageView;
    private ProgressBar progressView;
    private TextView textView;
    /**
     * This holds the listener until initLayout can attach it.
     */
    private OnClickListener clickListener;

    public HintLayout(Context context) {
        this(context, null);
    }

    public HintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the panel over the content. */
    public void show() {
        if (mainLayout == null) initLayout();
        if (!isShow()) {
            mainLayout.setVisibility(VISIBLE);
            // Content views added after the panel would otherwise draw above it. Moving the panel
            // to the end of the child list makes it draw last.
            mainLayout.bringToFront();
        }
    }

    /** Hides the panel. */
    public void hide() {
        // Before the first show, or while the panel is already hidden, this does nothing.
        if (mainLayout != null && isShow()) mainLayout.setVisibility(INVISIBLE);
    }

    public boolean isShow() {
        return mainLayout != null && mainLayout.getVisibility() == VISIBLE;
    }

    public void setIcon(@DrawableRes int id) {
        if (mainLayout == null) return;
        // The icon and the spinner share one spot, so showing one hides the other.
        progressView.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
        imageView.setImageResource(id);
    }

    /** Shows the loading indicator in place of the icon; animRes names the loading animation. */
    public void setAnim(@RawRes int animRes) {
        if (mainLayout == null) return;
        imageView.setVisibility(GONE);
        progressView.setVisibility(VISIBLE);
    }

    public void setHint(CharSequence text) {
        if (mainLayout == null) return;
        textView.setText(text == null ? "" : text);
        // A null or empty hint hides the text view, so the text's top margin adds no space under
        // the icon.
        textView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    /** The action of a tap on the panel (retry); null makes the panel inert. */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        // super is not called, so the frame itself stays without a listener and only taps on the
        // panel run it.
        clickListener = listener;
        if (mainLayout != null) mainLayout.setOnClickListener(listener);
    }

    private void initLayout() {
        Context context = getContext();
        mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.CENTER);
        mainLayout.setBackgroundColor(Color.WHITE);
        // Clickable even without a listener, so taps on the panel are consumed and never reach the
        // content beneath.
        mainLayout.setClickable(true);
        mainLayout.setOnClickListener(clickListener);

        imageView = new ImageView(context);
        mainLayout.addView(imageView, new LinearLayout.LayoutParams(dp(160), dp(160)));

        progressView = new ProgressBar(context);
        progressView.setIndeterminate(true);
        progressView.setVisibility(GONE);
        mainLayout.addView(progressView, new LinearLayout.LayoutParams(dp(48), dp(48)));

        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(12);
        mainLayout.addView(textView, textParams);

        // Added last and at full size, so the panel covers the whole frame.
        addView(mainLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
