// Stand-in for androidx.fragment.app.FragmentActivity: a platform Activity whose fragment manager
// hosts the fragments and hears of its resume, pause and destroy.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    private final FragmentManager fragments = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.dispatchResume();
    }

    @Override
    protected void onPause() {
        fragments.dispatchPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        fragments.dispatchDestroy();
        super.onDestroy();
    }
}
