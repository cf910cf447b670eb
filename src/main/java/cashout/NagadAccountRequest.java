/*
 * Holds the account number and an upsert flag. setNumber throws NullPointerException on null, so
 * number is never null and starts as "".
 */
package cashout;

import c.f.e.k_2;

/** Request of cashout.CashOut/SaveNagad. */
public class NagadAccountRequest extends k_2 {
    public static final NagadAccountRequest DEFAULT_INSTANCE = new NagadAccountRequest();

    public String number = "";
    public boolean upsert;

    public static void setNumber(NagadAccountRequest message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.number = value;
    }
}
