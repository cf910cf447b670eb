// Stand-in for androidx.fragment.app.FragmentActivity (obfuscated a.j.a.e_2): a platform Activity
// whose g() fragment manager hosts the fragments and hears of its resume, pause and destroy.
package a.j.a;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public class e_2 extends Activity {

    private final FragmentManager fragments = new FragmentManager(this);

    /** getSupportFragmentManager */
    public FragmentManager g() {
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
