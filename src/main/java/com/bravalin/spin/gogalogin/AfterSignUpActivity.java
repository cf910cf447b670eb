/*
 * Sets the fragment_host layout and puts a new AddReferralFragment into its main_layout container.
 */
package com.bravalin.spin.gogalogin;

import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.login.AddReferralFragment;

/**
 * First screen after a new account is verified: hosts AddReferralFragment in main_layout.
 */
public class AfterSignUpActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_host);

        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        // This runs on every onCreate, including recreation after a configuration change, so any
        // restored fragment is replaced by a fresh one and its state is lost.
        fm.replace(R.id.main_layout, new AddReferralFragment());
        fm.commit();
    }
}
