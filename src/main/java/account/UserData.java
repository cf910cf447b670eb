/*
 * Profile returned by the UserData call: ten string fields, each starting empty, which
 * UserInfoTask passes to AppUtil.saveUserData.
 */
package account;

import c.f.e.k_2;

/** Response of account.Account/UserData. */
public class UserData extends k_2 {
    public static final UserData DEFAULT_INSTANCE = new UserData();

    public String userId = "";
    public String fullName = "";
    public String email = "";
    public String phoneNumber = "";
    public String shareCode = "";
    public String userName = "";
    public String avatarUrl = "";
    public String provider = "";
    public String address = "";
    public String gender = "";
}
