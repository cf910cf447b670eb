package account;

import c.f.e.k_2;

/** Response of account.Account/ConfirmCode and SignIn. */
public class ResponseData extends k_2 {
    public static final ResponseData DEFAULT_INSTANCE = new ResponseData();

    public boolean success;
}
