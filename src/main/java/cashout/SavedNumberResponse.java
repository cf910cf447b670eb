/*
 * number is "" until it is assigned; it is never null by default.
 */
package cashout;

import c.f.e.k_2;

/** Response of cashout.CashOut/SavedNumber. */
public class SavedNumberResponse extends k_2 {
    public static final SavedNumberResponse DEFAULT_INSTANCE = new SavedNumberResponse();

    public String number = "";
}
