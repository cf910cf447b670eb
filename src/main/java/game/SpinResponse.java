/*
 * Carries one spin's result: the currency's name, the wheel's angle and the value won in that
 * currency.
 */
package game;

import c.f.e.k_2;

/** Response of game.Game/Spin. */
public class SpinResponse extends k_2 {
    public static final SpinResponse DEFAULT_INSTANCE = new SpinResponse();

    public String currencyName = "";
    public double wheelAngle;
    public double currencyWonValue;
}
