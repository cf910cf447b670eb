/*
 * Checks that the profile screen fills its read-only fields from the stored user data. One test
 * stores what the server returns for a signed-in key. The other builds a user by hand with a
 * provider, gender, phone, address and avatar, plus a level kept as a long in sharedPrefLogin.
 * resId asks the drawable's shadow which resource it was created from, so icons are compared by
 * resource id.
 */
package com.bravalin.spin.gogalogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;

import account.UserData;
import app.login.api.ApiClient;
import app.util.AppUtil;

import com.bravalin.spin.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Profile: the stored user, read-only. */
public class ProfileTest extends AppTest {
    private static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void showsTheStoredUser() throws Exception {
        String key = signedIn();
        UserData user = (UserData) ApiClient.getUserData(context(), key).data;
        // Storing the server's own copy ties the expected name and email to whatever the server
        // assigned.
        AppUtil.saveUserData(context(), user);
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        assertEquals(user.fullName, profile.nameTextView.getText().toString());
        assertEquals(user.fullName, profile.nameInput.getText().toString());
        assertEquals(user.email, profile.emailInput.getText().toString());
        assertEquals("", profile.phoneInput.getText().toString());
        assertEquals(R.drawable.ic_avatar, resId(profile.avatarImage.getDrawable()));
        assertNull(profile.providerIcon.getBackground());
        // All three text fields, the address and the gender spinner must be disabled, because the
        // screen only displays data.
        assertFalse(profile.nameInput.isEnabled() || profile.emailInput.isEnabled() || profile.phoneInput.isEnabled()
                || profile.addressInput.isEnabled() || profile.genderSpinner.isEnabled());
    }

    @Test
    public void showsProviderGenderLevelPhoneAndAvatar() {
        UserData user = new UserData();
        user.fullName = "Ann Lee";
        user.email = "ann@mail.test";
        user.phoneNumber = "+8801700000000";
        user.address = "Dhaka";
        user.gender = "Female";
        user.provider = "google";
        // The avatar URL points at the loopback address, and the assertion below expects the
        // ic_avatar placeholder to remain.
        user.avatarUrl = "http://127.0.0.1:9/avatar.png";
        AppUtil.saveUserData(context(), user);
        context().getSharedPreferences("sharedPrefLogin", 0).edit().putLong("level", 7).commit();
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        assertEquals("+8801700000000", profile.phoneInput.getText().toString());
        assertEquals("Dhaka", profile.addressInput.getText().toString());
        // Provider and gender match regardless of case: "google" gives ic_google and "FACEBOOK"
        // gives ic_facebook, while "Female" selects position 2 and "male" position 1.
        assertEquals(2, profile.genderSpinner.getSelectedItemPosition());
        assertEquals("LEVEL 7", profile.levelTextView.getText().toString());
        assertEquals(R.drawable.ic_google, resId(profile.providerIcon.getBackground()));
        assertEquals(R.drawable.ic_avatar, resId(profile.avatarImage.getDrawable()));

        user.provider = "FACEBOOK";
        user.gender = "male";
        AppUtil.saveUserData(context(), user);
        // A fresh activity is built because the stored user is read when the screen starts.
        profile = Robolectric.buildActivity(Profile.class).setup().get();
        assertEquals(R.drawable.ic_facebook, resId(profile.providerIcon.getBackground()));
        assertEquals(1, profile.genderSpinner.getSelectedItemPosition());
    }
}
