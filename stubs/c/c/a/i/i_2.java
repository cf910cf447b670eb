// Stand-in for the Chartboost SDK settings (obfuscated c.c.a.i.i_2): which ad end points are on.
package c.c.a.i;

public final class i_2 {
    public boolean e, f, i, p, q, t;
}
