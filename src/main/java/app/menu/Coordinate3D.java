package app.menu;

/**
 * Mutable point whose x, y and z are stored exactly as passed.
 */
public class Coordinate3D {

    public double x;
    public double y;
    public double z;

    public Coordinate3D(double x,double y,double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

}
