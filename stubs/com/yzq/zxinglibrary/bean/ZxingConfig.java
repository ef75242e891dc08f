/*
 * Stand-in for the zxing scanner's settings (passed as the Serializable extra "zxingConfig"):
 * it only keeps the values the app sets.
 */
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/**
 * Holds the scanner settings as plain fields with getters and setters; every flag starts true, the
 * three colours start at 0, and nothing here acts on any value.
 */
public class ZxingConfig implements Serializable {
    private boolean playBeep = true;
    private boolean shake = true;
    private boolean decodeBarCode = true;
    private boolean showFlashLight = true;
    private boolean showAlbum = true;
    private int reactColor;
    private int frameLineColor;
    private int scanLineColor;
    private boolean fullScreenScan = true;

    public boolean isPlayBeep() { return playBeep; }
    public void setPlayBeep(boolean playBeep) { this.playBeep = playBeep; }

    public boolean isShake() { return shake; }
    public void setShake(boolean shake) { this.shake = shake; }

    public boolean isDecodeBarCode() { return decodeBarCode; }
    public void setDecodeBarCode(boolean decodeBarCode) { this.decodeBarCode = decodeBarCode; }

    public boolean isShowFlashLight() { return showFlashLight; }
    public void setShowFlashLight(boolean showFlashLight) { this.showFlashLight = showFlashLight; }

    public boolean isShowAlbum() { return showAlbum; }
    public void setShowAlbum(boolean showAlbum) { this.showAlbum = showAlbum; }

    public int getReactColor() { return reactColor; }
    public void setReactColor(int reactColor) { this.reactColor = reactColor; }

    public int getFrameLineColor() { return frameLineColor; }
    public void setFrameLineColor(int frameLineColor) { this.frameLineColor = frameLineColor; }

    public int getScanLineColor() { return scanLineColor; }
    public void setScanLineColor(int scanLineColor) { this.scanLineColor = scanLineColor; }

    public boolean isFullScreenScan() { return fullScreenScan; }
    public void setFullScreenScan(boolean fullScreenScan) { this.fullScreenScan = fullScreenScan; }
}
