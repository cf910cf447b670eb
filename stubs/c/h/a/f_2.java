// Stand-in for com.plattysoft.leonids.ParticleSystem (obfuscated c.h.a.f_2), a renderer: holds
// the emitter's fields for its caller, which sets the emitter area and drives n, the animator.
// a the parent view, b the particle count, d the view drawing f (the live particles), g the time
// to live, j the activated count, k the emitting time, m the initializers, p the parent's place
// in the window, q..t the emitter area (x min, x max, y min, y max).
package c.h.a;

import android.app.Activity;
import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.plattysoft.leonids.Particle;
import com.plattysoft.leonids.initializers.ParticleInitializer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class f_2 {

    public final ViewGroup a;
    public final int b;
    public c_2 d;
    public final ArrayList<Particle> f = new ArrayList<>();
    public final long g;
    public int j;
    public long k;
    public final List<ParticleInitializer> m = new ArrayList<>();
    public ValueAnimator n;
    public final int[] p = new int[2];
    public int q, r, s, t;
    private final ArrayList<Particle> pool = new ArrayList<>();
    private final Random random = new Random();
    private final float dpToPx;

    /** The drawable is not drawn: particles are plain dots. */
    public f_2(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
        a = activity.findViewById(android.R.id.content);
        a.getLocationInWindow(p);
        b = maxParticles;
        g = timeToLive;
        dpToPx = activity.getResources().getDisplayMetrics().xdpi / 160f;
        for (int i = 0; i < maxParticles; i++) {
            pool.add(new Particle());
        }
    }

    /** dpToPixels */
    public float a(float dp) {
        return dp * dpToPx;
    }

    /** hasGravity */
    public boolean b(int gravity, int gravityToCheck) {
        return (gravity & gravityToCheck) == gravityToCheck;
    }

    /** activateParticle: takes a particle from the pool and starts it in the emitter area. */
    public void a(long delay) {
        Particle particle = pool.remove(0);
        for (ParticleInitializer initializer : m) {
            initializer.initParticle(particle, random);
        }
        particle.configure(g, range(q, r), range(s, t), delay);
        f.add(particle);
        j++;
    }

    /** onUpdate: moves the live particles, returning the expired ones to the pool. */
    void c(long millis) {
        for (int i = f.size() - 1; i >= 0; i--) {
            if (!f.get(i).update(millis)) {
                pool.add(f.remove(i));
            }
        }
        d.postInvalidate();
    }

    /** cleanupAnimation */
    void c() {
        a.removeView(d);
        d = null;
        a.postInvalidate();
        pool.addAll(f);
        f.clear();
    }

    private int range(int min, int max) {
        return min == max ? min : random.nextInt(max - min) + min;
    }
}
