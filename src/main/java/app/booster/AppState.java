/*
 * Hosts the GFX screen: it inflates the layout, links a two-page ViewPager to a TabLayout and
 * starts a background thread running ConnectionCheckTask. The context and several views go into
 * static fields because ConnectionCheckTask and PageChangeListener hold no fragment reference and
 * read AppState.appContext and AppState.statusView directly. Those fields are set only once
 * onViewCreated has run, and every new view for this fragment overwrites them.
 */
package app.booster;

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

import app.status.StatusHolder;

public class AppState extends Fragment {
    public static StatusHolder statusView;
    public static Context appContext;
    public TabLayout tabLayout;
    public static ShimmerFrameLayout shimmerLayout;
    public static ViewPager2 imageSlider;
    public static WormDotsIndicator dotsIndicator;
    public static final Handler uiHandler = new Handler();
    public ViewPager viewPager;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gfxtool, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        appContext = getContext();

        statusView = getView().findViewById(R.id.status);

        shimmerLayout = getView().findViewById(R.id.shimmer_img_slider);

        viewPager = getView().findViewById(R.id.gfx_viewpager);
        tabLayout = getView().findViewById(R.id.tabLayout);

        dotsIndicator = getView().findViewById(R.id.indicator);
        imageSlider = getView().findViewById(R.id.image_slider);

        // Child manager, because the page fragments live inside this fragment rather than in the
        // activity.
        GfxPagerAdapter gfxPagerAdapter = new GfxPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(gfxPagerAdapter);
        viewPager.setOffscreenPageLimit(0);

        // The adapter is set first so the tabs can be built from its page count and its
        // getPageTitle labels.
        tabLayout.setupWithViewPager(this.viewPager);

        viewPager.addOnPageChangeListener(new PageChangeListener());

        // Started only after appContext and statusView are assigned above, because the task reads
        // both as soon as it runs.
        Thread connectionCheckThread = new Thread(new ConnectionCheckTask());
        connectionCheckThread.start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    public final class GfxPagerAdapter extends FragmentPagerAdapter {
        @Override
        public void c() {
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only positions 0 and 1 exist because getCount returns 2; any other position gets a
            // null title.
            if (0 <= position && 1 >= position) {
                return position == 0 ? "GFX TOOL" : (position == 1 ? "ADVANCED GFX" : null);
            } else {
                return null;
            }
        }

        public GfxPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 yields the second page; getCount keeps positions to 0 and
            // 1.
            return position == 0 ? new GfxSettingsFragment() : new SecondaryGfxFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
