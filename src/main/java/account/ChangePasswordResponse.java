/*
 * Answer of ChangePassword; EmailVerifyTask counts getSuccess() true as success and sends anything
 * else to its retry message.
 */
package account;

import c.f.e.k_2;

/** Response of account.Account/ChangePassword. */
public class ChangePasswordResponse extends k_2 {
    public static final ChangePasswordResponse DEFAULT_INSTANCE = new ChangePasswordResponse();

    public boolean success;
    public String message = "";

    public boolean getSuccess() {
        return success;
    }
}
