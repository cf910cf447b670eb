package app.login;

import android.util.Log;

import app.util.AppUtil;

import c.f.a.c.b.m.b_2;
import c.f.a.c.j.e_2;

public class LogoutFailureListener implements e_2 {

    public final LoginFragment fragment;

    public LogoutFailureListener(LoginFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void a(Exception e) {
        // For b_2 failures, the number is logged through describeErrorCode; any other exception
        // logs its message. Either way the user sees the same retry dialog.
        if (e instanceof b_2) {
            int errorCode = ((b_2) e).a.b;
            Log.d(LoginFragment.TAG, new StringBuilder("Error: ").append(AppUtil.describeErrorCode(errorCode)).toString());
        } else {
            Log.d(LoginFragment.TAG, new StringBuilder("Error: ").append(e.getMessage()).toString());
        }

        AppUtil.showDialog(fragment.h(), "goga", "Oops!", "Something went wrong.\nPlease try again.", "Try again", "red");
    }
}
