// Stand-in for androidx Fragment under the live screens' member names: the view is built in
// v(...) and kept in U, and the context is M().
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class n_2 extends Fragment {
    public View U;
    /** Set by subclasses when their resume hook ran. */
    public boolean S;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return v(inflater, container, savedInstanceState);
    }

    public View v(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }



    public Context M() {
        return k();
    }


}
