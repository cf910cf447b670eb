/*
 * Holds an account number split into two string parts, plus an upsert flag. Each setter throws
 * NullPointerException on null, so both parts are never null and start as "".
 */
package cashout;

import c.f.e.k_2;

/** Request of cashout.CashOut/SaveGpay. */
public class GpayAccountRequest extends k_2 {
    public static final GpayAccountRequest DEFAULT_INSTANCE = new GpayAccountRequest();

    public String firstPart = "";
    public String secondPart = "";
    public boolean upsert;

    public static void setFirstPart(GpayAccountRequest message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.firstPart = value;
    }

    public static void setSecondPart(GpayAccountRequest message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.secondPart = value;
    }
}
