/*
 * Handles an ad load result for SpinGame: a loaded ad is shown at once, while a failed load or an
 * ad that is not displayed pays the reward straight away from the game's wonValue and
 * currencyName.
 */
package app.ui;

import app.util.AppUtil;

import com.bravalin.spin.SpinGame;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class InterstitialAdListener implements AdEventListener {
    private final SpinGame game;

    public InterstitialAdListener(SpinGame game) {
        this.game = game;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        game.startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad adObject) {
            }

            @Override
            public void adDisplayed(Ad adObject) {
                // Only sets the game's pendingSave flag; no reward is granted in this callback.
                game.pendingSave = true;
            }

            @Override
            public void adClicked(Ad adObject) {
            }

            @Override
            public void adNotDisplayed(Ad adObject) {
                AppUtil.grantReward(game, game.wonValue, game.currencyName);
            }
        });
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        AppUtil.grantReward(game, game.wonValue, game.currencyName);
    }
}
