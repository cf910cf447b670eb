// Stand-in for androidx.core.content.ContextCompat (obfuscated a.g.b.a_2): checkSelfPermission on
// the platform call (0 granted, -1 denied).
package a.g.b;

import android.content.Context;
import android.os.Process;

public class a_2 {

    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
