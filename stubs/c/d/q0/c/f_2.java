// Stand-in for com.facebook.share.model.ShareLinkContent (obfuscated c.d.q0.c.f_2): built from
// b_2, whose a is the link and f the hashtag.
package c.d.q0.c;

import android.net.Uri;

public class f_2 {

    public final Uri a;
    public final e_2 f;

    public f_2(b_2 builder, Object unused) {
        this.a = builder.a;
        this.f = builder.f;
    }

    public static class b_2 {
        public Uri a;
        public e_2 f;
    }
}
