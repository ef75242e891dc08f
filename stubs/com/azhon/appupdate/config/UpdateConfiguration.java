/* Replacement for AppUpdate (com.azhon.appupdate): options of the update dialog. */
package com.azhon.appupdate.config;

public class UpdateConfiguration {
    private boolean forcedUpgrade;
    private int dialogButtonColor = -1, dialogProgressBarColor = -1;

    /** true: the dialog cannot be dismissed and shows the download's progress. */
    public UpdateConfiguration setForcedUpgrade(boolean forced) {
        forcedUpgrade = forced;
        return this;
    }

    public boolean isForcedUpgrade() { return forcedUpgrade; }

    public UpdateConfiguration setDialogButtonColor(int color) {
        dialogButtonColor = color;
        return this;
    }

    public int getDialogButtonColor() { return dialogButtonColor; }

    public UpdateConfiguration setDialogProgressBarColor(int color) {
        dialogProgressBarColor = color;
        return this;
    }

    public int getDialogProgressBarColor() { return dialogProgressBarColor; }
}
