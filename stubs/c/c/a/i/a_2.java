// Stand-in for com.chartboost.sdk.Model.CBError (obfuscated c.c.a.i.a_2): b_2 the impression errors.
package c.c.a.i;

public final class a_2 {

    /** CBImpressionError */
    public enum b_2 {
        INVALID_LOCATION, END_POINT_DISABLED
    }
}
