// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient: nobody is ever signed
// in here, so signing out is a finished task.
package com.google.android.gms.auth.api.signin;

import c.f.a.c.j.i_2;

public class GoogleSignInClient {

    public i_2<Void> signOut() {
        return new i_2<>(null, null);
    }
}
