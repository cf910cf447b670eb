// Stand-in for Gson (shaded as c.f.d.e_2): hands on to com.google.gson.Gson.
package c.f.d;

import com.google.gson.Gson;

public class e_2 {
    private final Gson gson = new Gson();

    /** toJson */
    public String a(Object src) {
        return gson.toJson(src);
    }
}
