// Stand-in for com.google.android.gms.safetynet.SafetyNetClient: no challenge is shown; a
// non-empty site key gets a fresh random token, an empty one fails like the real service.
package com.google.android.gms.safetynet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class SafetyNetClient {

    /** SafetyNetStatusCodes.RECAPTCHA_INVALID_SITEKEY */
    public static final int RECAPTCHA_INVALID_SITEKEY = 12007;

    public Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
        if (siteKey == null || siteKey.isEmpty()) {
            return new Task<>(null, new ApiException(new Status(RECAPTCHA_INVALID_SITEKEY, "Invalid site key")));
        }
        return new Task<>(new SafetyNetApi.RecaptchaTokenResponse(UUID.randomUUID().toString()), null);
    }
}
