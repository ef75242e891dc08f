/* Replacement for MPAndroidChart 3.0.x (com.github.mikephil.charting): on/off switch shared by the chart parts. */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
