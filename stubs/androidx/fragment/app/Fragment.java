// Stand-in for androidx.fragment.app.Fragment, under the callers' obfuscated lifecycle names.
// FragmentManager drives it: a(inflater, container, state), then a(Bundle), E() on resume, z() on
// destroy.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    a.j.a.e_2 mActivity;
    View mView;

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onActivityCreated: the view exists. */
    public void a(Bundle savedInstanceState) {
    }

    /** onResume */
    public void E() {
    }

    /** onDestroy */
    public void z() {
    }

    /** getActivity */
    public final a.j.a.e_2 h() {
        return mActivity;
    }

    /** getContext */
    public Context l() {
        return mActivity;
    }

    /** startActivity */
    public void a(Intent intent) {
        mActivity.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        mActivity.startActivityForResult(intent, requestCode);
    }

    /** getString */
    public final String a(int resId) {
        return mActivity.getString(resId);
    }
}
