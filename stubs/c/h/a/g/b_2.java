// Stand-in for com.plattysoft.leonids.initializers.SpeeddModuleAndRangeInitializer (obfuscated
// c.h.a.g.b_2): a random speed (pixels per millisecond) in a random direction within the angles.
package c.h.a.g;

import com.plattysoft.leonids.Particle;
import com.plattysoft.leonids.initializers.ParticleInitializer;

import java.util.Random;

public class b_2 implements ParticleInitializer {

    private final float speedMin, speedMax;
    private final int minAngle, maxAngle;

    /**
     * Angles are kept as given, unlike leonids, which adds 360 to order them, so a max below the
     * min throws in nextInt.
     */
    public b_2(float speedMin, float speedMax, int minAngle, int maxAngle) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
    }

    @Override
    public void initParticle(Particle particle, Random random) {
        float speed = random.nextFloat() * (speedMax - speedMin) + speedMin;
        int angle = minAngle == maxAngle ? minAngle : random.nextInt(maxAngle - minAngle) + minAngle;
        double radians = Math.toRadians(angle);
        particle.speedX = (float) (speed * Math.cos(radians));
        particle.speedY = (float) (speed * Math.sin(radians));
    }
}
