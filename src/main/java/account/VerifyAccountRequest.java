/*
 * Pairs an email with a token for VerifyAccount, which answers with AuthResponse in the same way
 * as the three login calls.
 */
package account;

import c.f.e.k_2;

/** Request of account.Account/VerifyAccount: the mailed token for the e-mail. */
public class VerifyAccountRequest extends k_2 {
    public static final VerifyAccountRequest DEFAULT_INSTANCE = new VerifyAccountRequest();

    public String email = "";
    public String token = "";

    /**
     * Either setter throws NullPointerException on null and leaves its field as it was, so both
     * fields start and stay strings.
     */
    public static void setEmail(VerifyAccountRequest message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.email = value;
    }

    public static void setToken(VerifyAccountRequest message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.token = value;
    }
}
