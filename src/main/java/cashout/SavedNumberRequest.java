/*
 * setToken throws NullPointerException on null, so token is never null; it stays "" until set.
 */
package cashout;

import c.f.e.k_2;

/** Request of cashout.CashOut/SavedNumber: the session token. */
public class SavedNumberRequest extends k_2 {
    public static final SavedNumberRequest DEFAULT_INSTANCE = new SavedNumberRequest();

    public String token = "";

    public static void setToken(SavedNumberRequest message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.token = value;
    }
}
