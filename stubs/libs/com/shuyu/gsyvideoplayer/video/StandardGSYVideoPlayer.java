// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: the platform VideoView with a title overlay.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.*;

/**
 * StandardGSYVideoPlayer has its own controls, such as a start button and seek bar; this stub
 * shows none, only the title.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private final TextView titleView;
    private String url;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(-1, -1, Gravity.CENTER));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setBackgroundColor(0x66000000);
        addView(titleView, new LayoutParams(-1, -2, Gravity.TOP));
    }

    /** Sets the source and title; cacheWithPlay is not used (the platform player streams). */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        titleView.setText(title);
        return true;
    }

    public void startPlayLogic() { videoView.setVideoURI(Uri.parse(url)); videoView.start(); }

    public void onVideoPause() { videoView.pause(); }
    public void release() { videoView.stopPlayback(); }
}
