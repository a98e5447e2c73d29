/*
 * Builds the booster screen. After onCreateView inflates the layout, onViewCreated wires four
 * buttons to listeners constructed with this fragment and starts a RamMonitorTimer with the three
 * RAM views. It then compares the current time in seconds with the "future_UNIX_value" preference
 * to label the cache as found or cleaned. replaceFragment swaps the content of R.id.container for
 * another fragment and records the swap on the back stack, so Back returns here. The public
 * context and cacheFound fields are only assigned in onViewCreated, so anything reading them must
 * run after it.
 */
package app.gfx.ui;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaterix.gfxtool.R;

import app.booster.RamMonitorTimer;
import app.booster.SecondaryButtonClickListener;
import app.helper.AdBlockerChecker;

public class BoosterFragment extends Fragment {

    /**
     * Assigned in onViewCreated and null before that; public so code holding this fragment can
     * change the label.
     */
    public TextView cacheFound;
    /**
     * Captured from getContext() at the start of onViewCreated, before any use below needs it;
     * null until then.
     */
    public Context context;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        context = getContext();

        CardView batteryCard = view.findViewById(R.id.battery_CARD_BTN);
        CardView cleanCard = view.findViewById(R.id.clean_CARD_BTN);
        CardView safetyCard = view.findViewById(R.id.safety_CARD_BTN);
        View fullOptBtn = view.findViewById(R.id.optimize_BTN);

        fullOptBtn.setOnClickListener(new SecondaryButtonClickListener(this));
        batteryCard.setOnClickListener(new BatteryNavListener(this));
        cleanCard.setOnClickListener(new BoosterClickListener(this));
        safetyCard.setOnClickListener(new ShowSecondaryListener(this));


        //RAM usage views, updated by a background thread
        TextView ramInfo = view.findViewById(R.id.ramInfo_TV);
        TextView ramPercentage = view.findViewById(R.id.ramPercentage_TV);
        ProgressBar ramBar = view.findViewById(R.id.ramUsage_PB);

        // A new timer is started every time the view is created, for example when the fragment
        // comes back from the back stack.
        new RamMonitorTimer(this, ramInfo, ramPercentage, ramBar).start();

        //show whether the cache was cleaned within the last 10 mins
        cacheFound = view.findViewById(R.id.cacheFound_TV);

        // The stored value is a deadline in seconds, which CleanClickListener writes as now plus
        // 600. With nothing stored, the default 0 lets any current time pass, so the label reads
        // found. Example: a clean at second 1000 stores 1600, so opening at 1300 shows "Cleaned"
        // and opening at 1600 or later shows "Cache Found!".
        if(System.currentTimeMillis() / 1000 >= PreferenceManager.getDefaultSharedPreferences(context).
                getLong("future_UNIX_value", 0)){
            cacheFound.setText("Cache Found!");
            cacheFound.setTextColor(context.getColor(android.R.color.holo_red_light));
            cacheFound.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            // Once the deadline has passed, the stored cleaned amount is reset to 0.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("future_cache_cleaned", 0).apply();
        }else{
            cacheFound.setText("Cleaned");
            cacheFound.setTextColor(context.getColor(R.color.green));
            // The tint colours the check icon set on the next line; the other branch passes zeros
            // to remove any icon.
            cacheFound.setCompoundDrawableTintList(context.getColorStateList(R.color.green));
            cacheFound.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_done_small, 0,0,0);
        }




        //apply theme color
        new AdBlockerChecker(context, view).check();
    }


    public void replaceFragment(Fragment newFragment){
        // getActivity() returns null while the fragment is detached, so call this only while it is
        // attached.
        FragmentManager manager = getActivity().getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(manager);
        transaction.e();
        transaction.replace(R.id.container, newFragment);
        //add the transaction to the back stack
        if (!transaction.mAllowAddToBackStack) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        transaction.mAddToBackStack = true;
        transaction.mName = null;
        // commit() schedules the transaction, so the new fragment is not yet shown when this
        // method returns.
        transaction.commit();
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them from saved
     * state.
     */
    public BoosterFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves the inflated layout unattached; the fragment manager adds it to the
        // container.
        return inflater.inflate(R.layout.fragment_booster, container, false);
    }



}
