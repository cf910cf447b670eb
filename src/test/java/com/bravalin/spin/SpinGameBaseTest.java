package com.bravalin.spin;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import app.util.AppUtil;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Helpers of the game's tests: the game opened with its balances, a spin played to its dialog. */
public abstract class SpinGameBaseTest extends AppTest {
    protected static ActivityController<SpinGame> open() {
        ActivityController<SpinGame> controller = Robolectric.buildActivity(SpinGame.class).setup();
        await(() -> AppUtil.getTokens(controller.get()) > 0 || AppUtil.getCoins(controller.get()) > 0);
        return controller;
    }

    /** Taps the button and lets time pass until a dialog other than the progress one opens. */
    protected static Dialog tap(View button) {
        Dialog before = ShadowDialog.getLatestDialog();
        button.performClick();
        Dialog[] shown = new Dialog[1];
        await(() -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            shown[0] = ShadowDialog.getLatestDialog();
            return shown[0] != before && !(shown[0] instanceof ProgressDialog);
        });
        return shown[0];
    }
}
