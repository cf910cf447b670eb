// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: RecyclerView's rows are always a
// vertical list, so this only carries the caller's settings.
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = LinearLayout.VERTICAL;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
