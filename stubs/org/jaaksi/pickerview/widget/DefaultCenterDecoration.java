/* Replacement for jaaksi PickerView (org.jaaksi.pickerview): the default colour of the two lines
   that PickerView draws around its selected row. */
package org.jaaksi.pickerview.widget;

public class DefaultCenterDecoration {
    public static int sDefaultLineColor = 0xFFDDDDDD;
}
