// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient: nobody is ever signed
// in here, so signing out is a finished task.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {

    public Task<Void> signOut() {
        return new Task<>(null, null);
    }
}
