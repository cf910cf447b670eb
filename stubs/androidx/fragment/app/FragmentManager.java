// Stand-in for androidx.fragment.app.FragmentManager: one fragment per container, replaced at
// once on commit; passes the activity's resume and destroy on to its fragments.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FragmentManager {

    private final FragmentActivity activity;
    private final Map<Integer, Fragment> added = new LinkedHashMap<>();
    private boolean resumed;

    public FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /**
     * The old fragment gets only onDestroy, without the pause, stop and destroy-view calls that
     * androidx makes.
     */
    public void replace(int containerId, Fragment fragment) {
        ViewGroup container = activity.findViewById(containerId);
        Fragment old = added.remove(containerId);
        if (old != null) {
            old.onDestroy();
            if (old.mView != null) {
                container.removeView(old.mView);
            }
        }
        added.put(containerId, fragment);
        fragment.mActivity = activity;
        fragment.mView = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        if (fragment.mView != null) {
            container.addView(fragment.mView);
        }
        fragment.onActivityCreated(null);
        if (resumed) {
            fragment.onResume();
        }
    }

    public void dispatchResume() {
        resumed = true;
        for (Fragment fragment : new ArrayList<>(added.values())) {
            fragment.onResume();
        }
    }

    /**
     * Unlike androidx, fragments get no onPause call; only the flag changes.
     */
    public void dispatchPause() {
        resumed = false;
    }

    public void dispatchDestroy() {
        for (Fragment fragment : new ArrayList<>(added.values())) {
            fragment.onDestroy();
        }
        added.clear();
    }
}
