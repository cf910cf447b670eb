// Stand-in for com.facebook.internal.FragmentWrapper (obfuscated c.d.o0.u): a the support
// fragment, b the platform one.
package c.d.o0;

public class u {

    public androidx.fragment.app.Fragment a;
    public android.app.Fragment b;
}
