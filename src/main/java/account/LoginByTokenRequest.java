/*
 * Sends one token string, starting empty, to LoginByToken, which answers with AuthResponse.
 */
package account;

import c.f.e.k_2;

/** Request of account.Account/LoginByToken: a mailed token. */
public class LoginByTokenRequest extends k_2 {
    public static final LoginByTokenRequest DEFAULT_INSTANCE = new LoginByTokenRequest();

    public String token = "";

    /**
     * Null throws NullPointerException and keeps the old value.
     */
    public static void setToken(LoginByTokenRequest message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.token = value;
    }
}
