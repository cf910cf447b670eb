// Stand-in for com.facebook.internal.FacebookDialogBase (obfuscated c.d.o0.h_2): e the automatic
// mode, a_2 a mode handler.
package c.d.o0;

public class h_2 {

    /** BASE_AUTOMATIC_MODE */
    public static final Object e = new Object();

    /** ModeHandler: a() its mode, a(content, bestEffort) canShow, a(content) createAppCall. */
    public abstract static class a_2 {

        public Object a() {
            return e;
        }

        public abstract boolean a(Object content, boolean isBestEffort);

        public abstract c.d.o0.a_2 a(Object content);
    }
}
