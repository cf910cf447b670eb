// Stand-in for com.google.android.gms.safetynet.SafetyNetApi (obfuscated c.f.a.c.g.d_2).
package c.f.a.c.g;

public interface d_2 {

    /** RecaptchaTokenResponse: a() the token. */
    class a_2 {
        private final String token;

        public a_2(String token) {
            this.token = token;
        }

        /** getTokenResult */
        public String a() {
            return token;
        }
    }
}
