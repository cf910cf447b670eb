// Stand-in for androidx.fragment.app.FragmentTransaction (obfuscated a.j.a.r): a(containerId,
// fragment) is replace, a() is commit.
package a.j.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class r {

    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();

    public r(FragmentManager manager) {
        this.manager = manager;
    }

    public r a(int containerId, Fragment fragment) {
        ops.add(() -> manager.replace(containerId, fragment));
        return this;
    }

    public void a() {
        for (Runnable op : ops) {
            op.run();
        }
        ops.clear();
    }
}
