/*
 * Wraps one code string for ConfirmCode, which answers with ResponseData.
 */
package account;

import c.f.e.k_2;

/** Request of account.Account/ConfirmCode: a referral code. */
public class ConfirmCodeRequest extends k_2 {
    public static final ConfirmCodeRequest DEFAULT_INSTANCE = new ConfirmCodeRequest();

    public String code = "";

    /**
     * Static, so it acts on the message it is given; null throws NullPointerException before the
     * field changes.
     */
    public static void setCode(ConfirmCodeRequest message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.code = value;
    }
}
