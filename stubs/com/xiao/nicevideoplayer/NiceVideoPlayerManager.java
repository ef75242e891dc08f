/* Replacement for NiceVideoPlayer (com.xiao.nicevideoplayer): keeps the one player that is
   playing, so that starting another or leaving the screen releases it. */
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager INSTANCE = new NiceVideoPlayerManager();
    private NiceVideoPlayer current;

    public static NiceVideoPlayerManager instance() {
        return INSTANCE;
    }

    void setCurrent(NiceVideoPlayer player) {
        if (current != null && current != player) current.release();
        current = player;
    }

    public void releaseNiceVideoPlayer() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    /** true when the player used the back press; the player here has no full-screen or small
     *  window mode to leave, so back always goes to the activity. */
    public boolean onBackPressd() {
        return false;
    }
}
