// Stand-in for com.google.android.gms.tasks.OnFailureListener (obfuscated c.f.a.c.j.e_2).
package c.f.a.c.j;

public interface e_2 {
    /** onFailure */
    void a(Exception e);
}
