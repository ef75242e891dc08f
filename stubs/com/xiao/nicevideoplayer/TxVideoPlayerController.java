/* Replacement for NiceVideoPlayer (com.xiao.nicevideoplayer): controller with a cover image and a
   title shown before playback, a centre play/pause button, and a seek bar with the times. */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Lays a cover and title, a centre play/pause button and a bottom bar with a seek bar and the
 * times over the video, and polls the position every 500 ms while playing. In this stub that is
 * the whole controller, whereas the library's TxVideoPlayerController also has full-screen and
 * small-window buttons, a loading indicator and drag gestures for seeking, brightness and volume.
 */
public class TxVideoPlayerController extends NiceVideoPlayerController {
    private final ImageView cover, button;
    private final TextView title, time;
    private final SeekBar seek;
    private final LinearLayout bottom;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            int d = player.getDuration(), p = player.getCurrentPosition();
            seek.setMax(Math.max(d, 1));
            seek.setProgress(p);
            time.setText(format(p) + " / " + format(d));
            handler.postDelayed(this, 500);
        }
    };

    public TxVideoPlayerController(Context context) {
        super(context);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(16);
        title.setPadding(pad, pad, pad, pad);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        button = new ImageView(context);
        button.setImageResource(android.R.drawable.ic_media_play);
        addView(button, new LayoutParams(pad * 5, pad * 5, Gravity.CENTER));
        bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setPadding(pad, 0, pad, 0);
        bottom.setBackgroundColor(0x66000000);
        seek = new SeekBar(context);
        time = new TextView(context);
        time.setTextColor(Color.WHITE);
        time.setTextSize(12);
        bottom.addView(seek, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bottom.addView(time);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, pad * 4, Gravity.BOTTOM));
        button.setOnClickListener(v -> {
            if (player.getState() == NiceVideoPlayer.STATE_PLAYING) player.pause();
            else player.start();
        });
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                if (fromUser) player.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
            }
        });
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** Cover shown until playback starts. */
    public void setImage(int resId) {
        cover.setImageResource(resId);
    }

    @Override
    protected void onPlayStateChanged(int state) {
        boolean playing = state == NiceVideoPlayer.STATE_PLAYING;
        boolean started = state != NiceVideoPlayer.STATE_IDLE && state != NiceVideoPlayer.STATE_ERROR;
        cover.setVisibility(started ? View.GONE : View.VISIBLE);
        bottom.setVisibility(started ? View.VISIBLE : View.GONE);
        button.setVisibility(state == NiceVideoPlayer.STATE_PREPARING ? View.GONE : View.VISIBLE);
        button.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        handler.removeCallbacks(tick);
        if (playing) handler.post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    private static String format(int ms) {
        int s = ms / 1000;
        return String.format("%02d:%02d", s / 60, s % 60);
    }
}
