// Stand-in for the cn.ittiger.player video player library (not served by Maven Central): only the members this app calls, written from this app's callers.
package cn.ittiger.player;

/**
 * Keeps the one VideoPlayerView that is playing; stop() ends its playback and shows its thumbnail again.
 */
public class PlayerManager {

    private static final PlayerManager INSTANCE = new PlayerManager();
    private VideoPlayerView current;

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    void play(VideoPlayerView view) {
        stop();
        current = view;
        view.startPlay();
    }

    public void stop() {
        if (current != null) {
            current.stopPlay();
            current = null;
        }
    }
}
