// Stand-in for the ParticleSystem animator's end listener (obfuscated c.h.a.e_2): removes the
// particles' view once the animation ends (a cancel ends it too).
package c.h.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class e_2 extends AnimatorListenerAdapter {

    private final f_2 system;

    public e_2(f_2 system) {
        this.system = system;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        system.c();
    }
}
