/*
 * Holds three string parts and an enabled flag for LoginByDetails, which answers with
 * AuthResponse; each string starts empty.
 */
package account;

import c.f.e.k_2;

/** Request of account.Account/LoginByDetails: e-mail, password and captcha token. */
public class LoginByDetailsRequest extends k_2 {
    public static final LoginByDetailsRequest DEFAULT_INSTANCE = new LoginByDetailsRequest();

    public String firstPart = "";
    public String secondPart = "";
    public String thirdPart = "";
    /**
     * enabled has no setter and starts false.
     */
    public boolean enabled;

    /**
     * Each of the three setters throws NullPointerException on null and leaves the field
     * unchanged, so a setter never stores null.
     */
    public static void setFirstPart(LoginByDetailsRequest message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.firstPart = value;
    }

    public static void setSecondPart(LoginByDetailsRequest message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.secondPart = value;
    }

    public static void setThirdPart(LoginByDetailsRequest message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.thirdPart = value;
    }
}
