// Stand-in for the ParticleSystem animator's update listener (obfuscated c.h.a.d_2): each frame
// moves the particles to the animator's time.
package c.h.a;

import android.animation.ValueAnimator;

public class d_2 implements ValueAnimator.AnimatorUpdateListener {

    private final f_2 system;

    public d_2(f_2 system) {
        this.system = system;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        system.c((Integer) animation.getAnimatedValue());
    }
}
