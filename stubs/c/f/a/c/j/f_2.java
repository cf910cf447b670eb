// Stand-in for com.google.android.gms.tasks.OnSuccessListener (obfuscated c.f.a.c.j.f_2).
package c.f.a.c.j;

public interface f_2<T> {
    /** onSuccess */
    void a(T result);
}
