/*
 * Reports one game's points and a bonus flag to StoreUsage.
 */
package account;

import c.f.e.k_2;

/** Request of account.Account/StoreUsage: points are minutes played. */
public class UsageRequest extends k_2 {
    public static final UsageRequest DEFAULT_INSTANCE = new UsageRequest();

    public String game = "";
    /**
     * points and bonus have no setters and start at 0 and false.
     */
    public int points;
    public boolean bonus;

    /**
     * Null throws NullPointerException and keeps the old game.
     */
    public static void setGame(UsageRequest message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.game = value;
    }
}
