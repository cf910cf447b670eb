package account;

import c.f.e.k_2;

/** Request of account.Account/UserData (the user comes from the authorization header). */
public class UserDataRequest extends k_2 {
    public static final UserDataRequest DEFAULT_INSTANCE = new UserDataRequest();
}
