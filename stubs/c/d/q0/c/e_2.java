// Stand-in for com.facebook.share.model.ShareHashtag (obfuscated c.d.q0.c.e_2): built from b_2,
// whose a is the tag.
package c.d.q0.c;

public class e_2 {

    public final String a;

    public e_2(b_2 builder, Object unused) {
        this.a = builder.a;
    }

    public static class b_2 {
        public String a;
    }
}
