package app.login;

import app.util.AppUtil;

import c.f.a.c.j.f_2;

public class LoginSuccessListener implements f_2 {

    public final LoginFragment fragment;
    public final String message;
    public final boolean isRetry;

    public LoginSuccessListener(LoginFragment fragment, String message, boolean isRetry){
        this.fragment = fragment;
        this.message = message;
        this.isRetry = isRetry;
    }

    @Override
    public void a(Object response) {
        String captchaResponse = ((c.f.a.c.g.d_2.a_2) response).a();
        // An empty token shows an error instead of registering. Otherwise the token is appended
        // after one space: "hi" and "xyz" give "hi xyz".
        if(!captchaResponse.isEmpty()) {
            String fullMessage = message + " " + captchaResponse;
            LoginFragment.showProgressOf(fragment);
            fragment.startRegistration(fragment.h(), fullMessage, 3, isRetry);
        }else{
            AppUtil.showDialog(fragment.h(), "goga", "Oops!", "Something went wrong.\nPlease try again.", "Try again", "red");
        }
    }
}
