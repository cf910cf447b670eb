// Stand-in for com.chartboost.sdk.ChartboostDelegate (obfuscated c.c.a.f_2): callbacks that are
// never called, as no ad loads.
package c.c.a;

public abstract class f_2 {
}
