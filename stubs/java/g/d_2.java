// Stand-in for androidx AppCompatActivity: a plain Activity that owns a fragment manager and
// resumes the fragments it holds whenever the activity resumes.
package g;

import android.app.Activity;

import androidx.fragment.app.z_2;

public class d_2 extends Activity {
    private z_2 fragments;

    /** This activity's fragment manager, made on first use. */
    public z_2 p() {
        if (fragments == null) {
            fragments = new z_2(this);
        }
        return fragments;
    }

    @Override
    protected void onResume() {
        super.onResume();
        p().dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        p().dispatchPause();
    }
}
