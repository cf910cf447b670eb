/*
 * Unlike most requests it has no null-checking setters; username and newPassword both start as
 * empty strings.
 */
package account;

import c.f.e.k_2;

/** Request of account.Account/ChangePassword. */
public class ChangePasswordRequest extends k_2 {
    public static final ChangePasswordRequest DEFAULT_INSTANCE = new ChangePasswordRequest();

    public String username = "";
    public String newPassword = "";
}
