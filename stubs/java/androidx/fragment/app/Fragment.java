// Stand-in for androidx Fragment: a piece of screen that a fragment manager creates, attaches to a
// container of its host activity and resumes. Subclasses override the lifecycle hooks below.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** The arguments (no caller sets them, so both stay null). */
    public Bundle v;
    public Bundle w;
    /** The view made by onCreateView, set by the manager. */
    public View V;

    g.d_2 host;
    ViewGroup container;
    y_2 children;

    public g.d_2 h() {
        return host;
    }

    /** The activity under the live screens' name. */
    public g.d_2 i() {
        return host;
    }

    public Context k() {
        return host;
    }

    /** The manager of this fragment's own child fragments, made on first use. */
    public y_2 j() {
        if (children == null) {
            children = new y_2(host);
        }
        return children;
    }

    public Bundle getArguments() {
        return v;
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    /** startActivity under the live screens' name. */
    public void R(Intent intent) {
        startActivity(intent);
    }

    public void onCreate(Bundle savedInstanceState) {
        u(savedInstanceState);
    }

    public void u(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        E(view);
    }

    public void E(View view) {
    }

    public void onResume() {
        A();
    }

    public void A() {
    }
}
