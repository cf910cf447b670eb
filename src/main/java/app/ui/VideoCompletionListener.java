package app.ui;

import com.bravalin.spin.SpinGame;
import com.startapp.sdk.adsbase.VideoListener;

/**
 * When a video ad completes, this prints a marker and sets the game's pendingSave flag; nothing
 * else happens here.
 */
public class VideoCompletionListener implements VideoListener {
    private final SpinGame game;

    public VideoCompletionListener(SpinGame game) {
        this.game = game;
    }

    @Override
    public void onVideoCompleted() {
        System.out.println("completed");
        game.pendingSave = true;
    }
}
