/*
 * Holds the account number and an upsert flag. setNumber throws NullPointerException on null, so
 * number is never null and starts as "".
 */
package cashout;

import c.f.e.k_2;

/** Request of cashout.CashOut/SaveBkash. */
public class BkashAccountRequest extends k_2 {
    public static final BkashAccountRequest DEFAULT_INSTANCE = new BkashAccountRequest();

    public String number = "";
    public boolean upsert;

    public static void setNumber(BkashAccountRequest message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.number = value;
    }
}
