// Stand-in for the cn.ittiger.player video player library (not served by Maven Central): only the members this app calls, written from this app's callers.
package cn.ittiger.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a video's url and title and shows its thumbnail with a play mark. It plays nothing and
 * never goes full screen.
 */
public class VideoPlayerView extends FrameLayout {

    private final ImageView thumbImageView;
    private final TextView titleView;
    private String videoUrl;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView play = new TextView(context);
        play.setText("\u25B6");
        play.setTextSize(40);
        play.setTextColor(Color.WHITE);
        addView(play, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void bind(String videoUrl, String title) {
        this.videoUrl = videoUrl;
        titleView.setText(title);
    }

    public ImageView getThumbImageView() {
        return thumbImageView;
    }

    public boolean isFullScreen() {
        return false;
    }

    public void onExitFullScreen() {
    }
}
