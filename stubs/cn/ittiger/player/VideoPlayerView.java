// Stand-in for the cn.ittiger.player video player library (not served by Maven Central): only the members this app calls, written from this app's callers.
package cn.ittiger.player;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Holds a video's url and title and shows its thumbnail with a play mark. A tap plays the video in
 * place (through PlayerManager, which stops the one playing before); it never goes full screen.
 */
public class VideoPlayerView extends FrameLayout {

    private final ImageView thumbImageView;
    private final TextView playView;
    private final TextView titleView;
    private VideoView videoView;
    private String videoUrl;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playView = new TextView(context);
        playView.setText("\u25B6");
        playView.setTextSize(40);
        playView.setTextColor(Color.WHITE);
        addView(playView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView == null && videoUrl != null) {
                    PlayerManager.getInstance().play(VideoPlayerView.this);
                }
            }
        });
    }

    public void bind(String videoUrl, String title) {
        this.videoUrl = videoUrl;
        titleView.setText(title);
    }

    public ImageView getThumbImageView() {
        return thumbImageView;
    }

    /**
     * Always false in this stub; the library's view reports true while its video plays full
     * screen.
     */
    public boolean isFullScreen() {
        return false;
    }

    public void onExitFullScreen() {
    }

    void startPlay() {
        videoView = new VideoView(getContext());
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbImageView.setVisibility(GONE);
        playView.setVisibility(GONE);
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.start();
    }

    void stopPlay() {
        if (videoView != null) {
            videoView.stopPlayback();
            removeView(videoView);
            videoView = null;
        }
        thumbImageView.setVisibility(VISIBLE);
        playView.setVisibility(VISIBLE);
    }
}
