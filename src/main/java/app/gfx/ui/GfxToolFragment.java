/*
 * Hosts the two GFX tabs: a ViewPager fed by GfxPagerAdapter shows PrimaryGfxFragment and
 * SecondaryGfxFragment, and a TabLayout takes its labels from the adapter. Context, status view,
 * shimmer, image slider and dots indicator are kept in static fields so that PageChangeListener,
 * StartupRunnable and RefreshRunnable can reach them without a reference to the fragment. Those
 * classes depend on onViewCreated having assigned the fields first, which is why the startup
 * thread is only started at the end of it.
 */
package app.gfx.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.quaterix.gfxtool.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import app.booster.SecondaryGfxFragment;
import app.status.StatusHolder;

public class GfxToolFragment extends Fragment {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Set in onViewCreated; the page listener, the startup runnable and the refresh runnable read
     * it to check the network and to start their tasks.
     */
    public static Context context;
    /**
     * Set to LoadState.ERROR by PageChangeListener and StartupRunnable when no connection is
     * found.
     */
    public static StatusHolder statusView;
    public static Handler handler = new Handler();
    public static ShimmerFrameLayout shimmerLayout;
    public static ViewPager2 imageSlider;
    public static WormDotsIndicator dotsIndicator;

    public GfxToolFragment() {
        // Required empty public constructor
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        context = getContext();
        // UI
        statusView = getView().findViewById(R.id.status);

        shimmerLayout = getView().findViewById(R.id.shimmer_img_slider);

        viewPager = getView().findViewById(R.id.gfx_viewpager);
        tabLayout = getView().findViewById(R.id.tabLayout);


        dotsIndicator = getView().findViewById(R.id.indicator);
        imageSlider = getView().findViewById(R.id.image_slider);

        // The child fragment manager makes both pages belong to this fragment rather than to the
        // activity.
        GfxPagerAdapter pagerAdapter = new GfxPagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        // The tab labels come from getPageTitle, so they follow the adapter's position order.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new PageChangeListener());

        // Started last because StartupRunnable reads the static context and statusView assigned
        // above.
        new Thread(
                new StartupRunnable()
        ).start();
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
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_gfxtool, container, false);
    }

    public final class GfxPagerAdapter extends FragmentPagerAdapter {

        public GfxPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final void c() {
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the primary page and any other position gives the secondary one;
            // the adapter calls this only when it has no fragment for that page yet.
            return position == 0 ? new PrimaryGfxFragment() : new SecondaryGfxFragment();
        }

        @Override
        public int getCount() {
            // Two pages, matching the two titles that getPageTitle returns.
            return 2;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "GFX TOOL";
                case 1:
                    return "ADVANCED GFX";
                default:
                    return null;
            }
        }
    }
}
