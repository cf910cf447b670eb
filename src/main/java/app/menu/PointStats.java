/*
 * Mutable holder of three double values, x, y and z, set together.
 */
package app.menu;

public class PointStats {

    public double x;
    public double y;
    public double z;

    public PointStats(double x,double y,double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

}
