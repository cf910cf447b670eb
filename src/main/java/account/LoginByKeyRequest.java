/*
 * Sends one key string, starting empty, to LoginByKey, which answers with AuthResponse.
 */
package account;

import c.f.e.k_2;

/** Request of account.Account/LoginByKey: an authKey. */
public class LoginByKeyRequest extends k_2 {
    public static final LoginByKeyRequest DEFAULT_INSTANCE = new LoginByKeyRequest();

    public String key = "";

    /**
     * Null throws NullPointerException and keeps the old value.
     */
    public static void setKey(LoginByKeyRequest message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.key = value;
    }
}
