package model;

import c.f.e.k_2;

/** Response of the account.Account logins and VerifyAccount; no authKey while the account is unverified. */
public class AuthResponse extends k_2 {
    public static final AuthResponse DEFAULT_INSTANCE = new AuthResponse();

    public String authKey = "";
    public String message = "";
}
