// Stand-in for androidx.appcompat.app.AlertController: only its params holder (AlertParams), which
// a.b.a.k_2.a_2 fills and turns into a platform AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {

    public static class b_2 {
        public final Context a;
        /** The message. */
        public CharSequence h;
        /** Positive button text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        /** Negative button text and listener. */
        public CharSequence l;
        public DialogInterface.OnClickListener n;

        public b_2(Context context) {
            this.a = context;
        }
    }
}
