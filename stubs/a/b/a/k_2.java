// Stand-in for androidx.appcompat.app.AlertDialog (obfuscated a.b.a.k_2): a platform AlertDialog;
// its Builder a_2 collects the message and buttons in a_5 and a() creates the dialog.
package a.b.a;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public class k_2 extends AlertDialog {

    protected k_2(Context context) {
        super(context);
    }

    public static class a_2 {
        public final AlertController.b_2 a_5;

        public a_2(Context context) {
            this.a_5 = new AlertController.b_2(context);
        }

        public k_2 a() {
            k_2 dialog = new k_2(a_5.a);
            dialog.setMessage(a_5.h);
            if (a_5.i != null) {
                dialog.setButton(BUTTON_POSITIVE, a_5.i, a_5.k);
            }
            if (a_5.l != null) {
                dialog.setButton(BUTTON_NEGATIVE, a_5.l, a_5.n);
            }
            return dialog;
        }
    }
}
