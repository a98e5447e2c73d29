// Stand-in for androidx Fragment: a piece of screen that a fragment manager creates, attaches to a
// container of its host activity and resumes. Subclasses override the lifecycle hooks below.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class Fragment {
    /** The arguments (no caller sets them, so they stay null). */
    Bundle mArguments;
    /** The view made by onCreateView, set by the manager. */
    View mView;

    AppCompatActivity host;
    ViewGroup container;
    FragmentManager children;

    public AppCompatActivity getActivity() {
        return host;
    }

    public AppCompatActivity requireActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public Context requireContext() {
        return host;
    }

    public View getView() {
        return mView;
    }

    /** The manager of this fragment's own child fragments, made on first use. */
    public FragmentManager getChildFragmentManager() {
        if (children == null) {
            children = new FragmentManager(host);
        }
        return children;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onResume() {
    }
}
