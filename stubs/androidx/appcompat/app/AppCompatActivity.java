// Stand-in for androidx.appcompat.app.AppCompatActivity: the support action bar is the platform's.
package androidx.appcompat.app;

import android.app.ActionBar;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends a.j.a.e_2 {

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
