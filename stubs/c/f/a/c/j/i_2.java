// Stand-in for com.google.android.gms.tasks.Task (obfuscated c.f.a.c.j.i_2): always a finished
// task, so each listener is called at once with its result or its exception.
package c.f.a.c.j;

public class i_2<T> {

    private final T result;
    private final Exception exception;

    public i_2(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** addOnCompleteListener */
    public i_2<T> a(d_2<T> listener) {
        listener.a(this);
        return this;
    }

    /** addOnSuccessListener */
    public i_2<T> a(f_2<? super T> listener) {
        if (exception == null) {
            listener.a(result);
        }
        return this;
    }

    /** addOnFailureListener */
    public i_2<T> a(e_2 listener) {
        if (exception != null) {
            listener.a(exception);
        }
        return this;
    }
}
