// Stand-in for com.google.android.gms.safetynet.SafetyNetClient: no challenge is shown; a
// non-empty site key gets a fresh random token, an empty one fails like the real service.
package com.google.android.gms.safetynet;

import c.f.a.c.b.m.b_2;
import c.f.a.c.g.d_2;
import c.f.a.c.j.i_2;

import com.google.android.gms.common.api.Status;

import java.util.UUID;

public class SafetyNetClient {

    /** SafetyNetStatusCodes.RECAPTCHA_INVALID_SITEKEY */
    public static final int RECAPTCHA_INVALID_SITEKEY = 12007;

    public i_2<d_2.a_2> verifyWithRecaptcha(String siteKey) {
        if (siteKey == null || siteKey.isEmpty()) {
            return new i_2<>(null, new b_2(new Status(RECAPTCHA_INVALID_SITEKEY, "Invalid site key")));
        }
        return new i_2<>(new d_2.a_2(UUID.randomUUID().toString()), null);
    }
}
