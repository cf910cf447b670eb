// Stand-in for com.google.android.gms.tasks.OnCompleteListener (obfuscated c.f.a.c.j.d_2).
package c.f.a.c.j;

public interface d_2<T> {
    /** onComplete */
    void a(i_2<T> task);
}
