/*
 * A mutable holder for three doubles, set together by the constructor and public for direct
 * reassignment.
 */
package app.login.api;

public class PointStats {
    public double x;
    public double y;
    public double z;

    public PointStats(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
