/* Replacement for NiceVideoPlayer (com.xiao.nicevideoplayer): a view that plays a URL with the
   platform MediaPlayer on a TextureView (kept to the video's aspect ratio), under its controller. */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;
import java.util.Map;

public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    /**
     * Six states with their own numbering; the library player also has prepared and buffering
     * states and numbers them differently.
     */
    static final int STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PLAYING = 2, STATE_PAUSED = 3,
            STATE_COMPLETED = 4, STATE_ERROR = 5;

    private final TextureView texture;
    private Surface surface;
    private MediaPlayer mp;
    private NiceVideoPlayerController controller;
    private String url;
    private Map<String, String> headers;
    private int playerType, state = STATE_IDLE;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        texture = new TextureView(context);
        texture.setSurfaceTextureListener(this);
        addView(texture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Kept for the callers: playback always uses the platform MediaPlayer (their 222). */
    public void setPlayerType(int type) {
        playerType = type;
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(NiceVideoPlayerController c) {
        if (controller != null) removeView(controller);
        controller = c;
        c.setNiceVideoPlayer(this);
        addView(c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        c.onPlayStateChanged(state);
    }

    private void setState(int s) {
        state = s;
        if (controller != null) controller.onPlayStateChanged(s);
    }

    int getState() { return state; }

    /** Starts from the beginning when idle, finished or failed; resumes when paused. */
    void start() {
        // Unlike the library's start, which acts only when idle and leaves resuming to restart,
        // this one also resumes a paused player and replays after completion or an error.
        if (state == STATE_PAUSED) {
            mp.start();
            setState(STATE_PLAYING);
            return;
        }
        if (state == STATE_PLAYING || state == STATE_PREPARING || url == null) return;
        release();
        NiceVideoPlayerManager.instance().setCurrent(this);
        mp = new MediaPlayer();
        if (surface != null) mp.setSurface(surface);
        mp.setOnPreparedListener(p -> {
            p.start();
            setState(STATE_PLAYING);
        });
        mp.setOnCompletionListener(p -> setState(STATE_COMPLETED));
        mp.setOnErrorListener((p, what, extra) -> {
            setState(STATE_ERROR);
            return true;
        });
        mp.setOnVideoSizeChangedListener((p, w, h) -> fitVideo(w, h));
        try {
            mp.setDataSource(getContext(), Uri.parse(url), headers);
            mp.prepareAsync();
            setState(STATE_PREPARING);
        } catch (Exception e) {
            setState(STATE_ERROR);
        }
    }

    void pause() {
        if (state == STATE_PLAYING) {
            mp.pause();
            setState(STATE_PAUSED);
        }
    }

    int getDuration() {
        return mp != null && (state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_COMPLETED) ? mp.getDuration() : 0;
    }

    int getCurrentPosition() {
        return mp != null && (state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_COMPLETED) ? mp.getCurrentPosition() : 0;
    }

    void seekTo(int ms) {
        if (mp != null && (state == STATE_PLAYING || state == STATE_PAUSED)) mp.seekTo(ms);
    }

    void release() {
        if (mp != null) {
            mp.release();
            mp = null;
        }
        if (state != STATE_IDLE) setState(STATE_IDLE);
    }

    /** Sizes the TextureView to the largest box of the video's aspect ratio that fits. */
    private void fitVideo(int w, int h) {
        if (w <= 0 || h <= 0 || getWidth() == 0 || getHeight() == 0) return;
        float scale = Math.min(getWidth() / (float) w, getHeight() / (float) h);
        texture.setLayoutParams(new LayoutParams((int) (w * scale), (int) (h * scale), Gravity.CENTER));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        surface = new Surface(st);
        if (mp != null) mp.setSurface(surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        if (mp != null) mp.setSurface(null);
        if (surface != null) surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
    }
}
