// Stand-in for com.bumptech.glide.Glide (obfuscated c.b.a.c_2).
package c.b.a;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public final class c_2 {
    private c_2() {
    }

    /** getRetriever */
    public static RequestManagerRetriever c(Context context) {
        return new RequestManagerRetriever();
    }
}
