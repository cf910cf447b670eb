package app.menu;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.bravalin.spin.R;

/**
 * Reads the OK button's window position from the dialog and writes bounds derived from it into
 * fields of a new c.h.a.f_2 built on the context. It then calls a(0L) repeatedly, adds a c.h.a.c_2
 * view, and starts a linear ValueAnimator with listeners from c.h.a.d_2 and c.h.a.e_2.
 */
public final class RippleAnimationRunnable implements Runnable {

    private final Context context;

    private final int size;

    private final Dialog dialog;

    public RippleAnimationRunnable(Context context, int size, Dialog dialog) {
        this.context = context;
        this.size = size;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The context must be an Activity, or this cast throws ClassCastException.
        c.h.a.f_2 rippleBg = new c.h.a.f_2((Activity) context, 1000, size, 5000L);
        rippleBg.m.add(new c.h.a.g.b_2(rippleBg.a(0.2F), rippleBg.a(0.5F), 0, 360));
        // The dialog must contain an ok_button view, and it must already be laid out, because
        // before layout its width and height read as zero.
        View tv = (TextView) dialog.findViewById(R.id.ok_button);
        LinearInterpolator interpolator = new LinearInterpolator();

        // Place the emitter on the button according to the centre gravity, then emit once
        int[] location = new int[2];
        tv.getLocationInWindow(location);
        // Each horizontal branch takes an x from the button: its left edge, its right edge or its
        // midpoint, while the last branch sets q and r to the left and right edges; p[0] is
        // subtracted in all of them. Example: left 200, width 100 and p[0] 50 give 250 in the
        // midpoint branch.
        if (rippleBg.b(17, 3)) {
            rippleBg.q = location[0] - rippleBg.p[0];
            rippleBg.r = rippleBg.q;
        } else if (rippleBg.b(17, 5)) {
            int left = location[0];
            rippleBg.q = tv.getWidth() + left - rippleBg.p[0];
            rippleBg.r = rippleBg.q;
        } else if (rippleBg.b(17, 1)) {
            int left = location[0];
            rippleBg.q = tv.getWidth() / 2 + left - rippleBg.p[0];
            rippleBg.r = rippleBg.q;
        } else {
            rippleBg.q = location[0] - rippleBg.p[0];
            int left = location[0];
            rippleBg.r = tv.getWidth() + left - rippleBg.p[0];
        }
        // The vertical checks mirror this, using location[1], the button height and p[1].
        if (rippleBg.b(17, 48)) {
            rippleBg.s = location[1] - rippleBg.p[1];
            rippleBg.t = rippleBg.s;
        } else if (rippleBg.b(17, 80)) {
            int top = location[1];
            rippleBg.s = tv.getHeight() + top - rippleBg.p[1];
            rippleBg.t = rippleBg.s;
        } else if (rippleBg.b(17, 16)) {
            int top = location[1];
            rippleBg.s = tv.getHeight() / 2 + top - rippleBg.p[1];
            rippleBg.t = rippleBg.s;
        } else {
            rippleBg.s = location[1] - rippleBg.p[1];
            int top = location[1];
            rippleBg.t = tv.getHeight() + top - rippleBg.p[1];
        }
        rippleBg.j = 0;
        rippleBg.k = rippleBg.g;
        // Calls a(0L) min(100, b) times, so a b of 30 gives 30 calls and a b of 500 gives 100.
        for (int i = 0; i < 100 && i < rippleBg.b; i++) {
            rippleBg.a(0L);
        }
        rippleBg.d = new c.h.a.c_2(rippleBg.a.getContext());
        rippleBg.a.addView(rippleBg.d);
        rippleBg.d.a = rippleBg.f;
        long duration = rippleBg.g;
        // With the linear interpolator, the animated value runs from 0 to g over g milliseconds,
        // so it tracks the elapsed milliseconds.
        rippleBg.n = ValueAnimator.ofInt(0, (int) duration);
        rippleBg.n.setDuration(duration);
        rippleBg.n.addUpdateListener(new c.h.a.d_2(rippleBg));
        rippleBg.n.addListener(new c.h.a.e_2(rippleBg));
        rippleBg.n.setInterpolator(interpolator);
        rippleBg.n.start();
    }
}
