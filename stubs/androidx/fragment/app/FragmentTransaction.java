// Stand-in for androidx.fragment.app.FragmentTransaction: replace operations, run on commit.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {

    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();

    public FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        ops.add(() -> manager.replace(containerId, fragment));
        return this;
    }

    /**
     * Runs at once, unlike androidx, which schedules the commit on the main thread.
     */
    public void commit() {
        for (Runnable op : ops) {
            op.run();
        }
        ops.clear();
    }
}
