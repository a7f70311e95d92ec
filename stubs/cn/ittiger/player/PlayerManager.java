// Stand-in for the cn.ittiger.player video player library (not served by Maven Central): only the members this app calls, written from this app's callers.
package cn.ittiger.player;

/**
 * Stops the playing video; VideoPlayerView plays none, so there is nothing to stop.
 */
public class PlayerManager {

    private static final PlayerManager INSTANCE = new PlayerManager();

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public void stop() {
    }
}
