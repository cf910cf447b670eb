/*
 * Sends one email string, starting empty, to RecoverEmail, which answers with
 * EmailRecoverResponse.
 */
package account;

import c.f.e.k_2;

/** Request of account.Account/RecoverEmail. */
public class RecoverEmailRequest extends k_2 {
    public static final RecoverEmailRequest DEFAULT_INSTANCE = new RecoverEmailRequest();

    public String email = "";

    /**
     * Null throws NullPointerException and keeps the old value.
     */
    public static void setEmail(RecoverEmailRequest message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.email = value;
    }
}
