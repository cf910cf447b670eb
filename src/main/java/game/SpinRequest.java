/*
 * Holds the colour, currency and bet of one spin request. The static setters throw
 * NullPointerException on null, so both string fields hold either their empty default or a real
 * value.
 */
package game;

import c.f.e.k_2;

/** Request of game.Game/Spin. */
public class SpinRequest extends k_2 {
    public static final SpinRequest DEFAULT_INSTANCE = new SpinRequest();

    public String color = "";
    public String currency = "";
    public double bet;

    public static void setColor(SpinRequest message, String value) {
        // Null is refused here rather than stored, so readers of color and currency never meet
        // null.
        if (value == null) {
            throw new NullPointerException();
        }
        message.color = value;
    }

    public static void setCurrency(SpinRequest message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.currency = value;
    }
}
