// Stand-in for androidx.core.app.ActivityCompat (obfuscated a.g.a.a_2): requestPermissions on the
// platform call.
package a.g.a;

import android.app.Activity;

public class a_2 {

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
