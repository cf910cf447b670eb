// Stand-in for androidx.appcompat.app.AppCompatActivity: the support action bar is the platform's.
package androidx.appcompat.app;

import android.app.ActionBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
