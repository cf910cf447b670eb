package points;

import c.f.e.k_2;

/** One currency's points: x earned, y spent, z balance. */
public class PointItem extends k_2 {
    public String currency = "";
    public double x;
    public double y;
    public double z;
}
