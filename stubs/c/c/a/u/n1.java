// Stand-in for the Chartboost text helper (obfuscated c.c.a.u.n1): b.a(text) is "is empty".
package c.c.a.u;

public final class n1 {

    public static final n1 b = new n1();

    public boolean a(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
