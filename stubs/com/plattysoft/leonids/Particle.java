// Stand-in for com.plattysoft.leonids.Particle: a dot that moves at a steady speed from where it
// was emitted until its time to live is over.
package com.plattysoft.leonids;

public class Particle {

    public float currentX, currentY;
    public float speedX, speedY;
    private float initialX, initialY;
    private long startingMillis, timeToLive;

    /** configure and activate */
    public void configure(long timeToLive, float emitterX, float emitterY, long startingMillis) {
        this.timeToLive = timeToLive;
        this.initialX = currentX = emitterX;
        this.initialY = currentY = emitterY;
        this.startingMillis = startingMillis;
    }

    /** Moves the particle to its place at the given time; false once it has expired. */
    public boolean update(long millis) {
        long realMillis = millis - startingMillis;
        if (realMillis > timeToLive) {
            return false;
        }
        currentX = initialX + speedX * realMillis;
        currentY = initialY + speedY * realMillis;
        return true;
    }
}
