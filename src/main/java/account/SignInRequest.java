/*
 * Carries username, email and googleId for SignIn, which answers with ResponseData; all three
 * start as empty strings.
 */
package account;

import c.f.e.k_2;

/** Request of account.Account/SignIn. */
public class SignInRequest extends k_2 {
    public static final SignInRequest DEFAULT_INSTANCE = new SignInRequest();

    public String username = "";
    public String email = "";
    public String googleId = "";

    /**
     * Every setter here throws NullPointerException on null and leaves the field unchanged, so a
     * field set only through setters is never null.
     */
    public static void setUsername(SignInRequest message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.username = value;
    }

    public static void setEmail(SignInRequest message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.email = value;
    }

    public static void setGoogleId(SignInRequest message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.googleId = value;
    }
}
