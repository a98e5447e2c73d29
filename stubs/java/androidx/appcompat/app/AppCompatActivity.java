// Stand-in for androidx AppCompatActivity: a plain Activity that owns a fragment manager and
// resumes the fragments it holds whenever the activity resumes.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {
    private FragmentManager fragments;

    /** This activity's fragment manager, made on first use. */
    public FragmentManager getSupportFragmentManager() {
        if (fragments == null) {
            fragments = new FragmentManager(this);
        }
        return fragments;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSupportFragmentManager().dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getSupportFragmentManager().dispatchPause();
    }
}
