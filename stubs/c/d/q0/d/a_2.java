// Stand-in for com.facebook.share.widget.ShareDialog (obfuscated c.d.q0.d.a_2). No Facebook app
// or web dialog can show here: every mode handler declines, noting the content, and the base app
// call a() carries an intent that shares the link as plain text. a_5 the activity, b the fragment
// wrapper (none), c_4 the mode handlers.
package c.d.q0.d;

import android.app.Activity;
import android.content.Intent;

import c.d.o0.h_2;
import c.d.o0.u;

import java.util.List;

public class a_2 {

    /** CallbackManagerImpl.RequestCodeOffset.Share */
    private static final int REQUEST_CODE = 0xface + 2;

    public final Activity a_5;
    public u b;
    public List<h_2.a_2> c_4;
    private Object content;

    public a_2(Activity activity) {
        this.a_5 = activity;
    }

    /** createBaseAppCall */
    public c.d.o0.a_2 a() {
        c.d.o0.a_2 appCall = new c.d.o0.a_2(REQUEST_CODE);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (content instanceof c.d.q0.c.f_2) {
            intent.putExtra(Intent.EXTRA_TEXT, String.valueOf(((c.d.q0.c.f_2) content).a));
        }
        appCall.b = intent;
        return appCall;
    }

    /** The handlers (native, web, feed, camera effect, share story): none can show. */
    private class Declining extends h_2.a_2 {
        @Override
        public boolean a(Object content, boolean isBestEffort) {
            a_2.this.content = content;
            return false;
        }

        @Override
        public c.d.o0.a_2 a(Object content) {
            return null;
        }
    }

    public class b_2 extends Declining {
        public b_2(Object unused) {
        }
    }

    public class c_2 extends Declining {
        public c_2(Object unused) {
        }
    }

    public class e_2 extends Declining {
        public e_2(Object unused) {
        }
    }

    public class f_2 extends Declining {
        public f_2(Object unused) {
        }
    }

    public class g_2 extends Declining {
        public g_2(Object unused) {
        }
    }
}
