/*
 * Sets the fragment_host layout, starts a Google sign-out, and puts a new LoginFragment into
 * main_layout.
 */
package com.bravalin.spin.gogalogin;

import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.login.LoginFragment;
import app.login.SignOutListener;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Hosts the login screens in main_layout. Any Google session left from before is signed out first.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_host);

        // signOut runs asynchronously, and the transaction below does not wait for it, so
        // LoginFragment can appear before sign-out finishes; SignOutListener receives the result
        // when the task completes.
        GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut().addOnCompleteListener(new SignOutListener(this));

        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        fm.replace(R.id.main_layout, new LoginFragment());
        fm.commit();
    }
}
