package app.login;

import android.util.Log;

import app.util.AppUtil;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;

public class LogoutFailureListener implements OnFailureListener {

    public final LoginFragment fragment;

    public LogoutFailureListener(LoginFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        // For ApiException failures, the number is logged through describeErrorCode; any other
        // exception logs its message. Either way the user sees the same retry dialog.
        if (e instanceof ApiException) {
            int errorCode = ((ApiException) e).getStatusCode();
            Log.d(LoginFragment.TAG, new StringBuilder("Error: ").append(AppUtil.describeErrorCode(errorCode)).toString());
        } else {
            Log.d(LoginFragment.TAG, new StringBuilder("Error: ").append(e.getMessage()).toString());
        }

        AppUtil.showDialog(fragment.getActivity(), "goga", "Oops!", "Something went wrong.\nPlease try again.", "Try again", "red");
    }
}
