/* Replacement for MPAndroidChart 3.0.x (com.github.mikephil.charting): the chart description; only its on/off switch is used. */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
