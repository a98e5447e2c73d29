package app.gfx.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.f0_2;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.quaterix.gfxtool.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import app.booster.SecondaryGfxFragment;
import app.status.StatusHolder;

/**
 * Static fields are shared with StartupRunnable and PageChangeListener, so they must be assigned
 * before the listener is added and the thread started.
 */
public class GfxToolFragment extends Fragment {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public static Context context;
    public static StatusHolder statusView;
    /**
     * Created at class load with no Looper argument, so it binds to the Looper of the thread that
     * first loads this class.
     */
    public static Handler handler = new Handler();
    public static ShimmerFrameLayout shimmerLayout;
    public static ViewPager2 imageSlider;
    public static WormDotsIndicator dotsIndicator;

    public GfxToolFragment() {
        // Required empty public constructor
    }

    @Override
    public void E(View view) {
        context = k();
        // UI
        statusView = V.findViewById(R.id.status);

        shimmerLayout = V.findViewById(R.id.shimmer_img_slider);

        viewPager = V.findViewById(R.id.gfx_viewpager);
        tabLayout = V.findViewById(R.id.tabLayout);


        dotsIndicator = V.findViewById(R.id.indicator);
        imageSlider = V.findViewById(R.id.image_slider);

        GfxPagerAdapter pagerAdapter = new GfxPagerAdapter(j());

        viewPager.setAdapter(pagerAdapter);
        // ViewPager raises any limit below 1 to 1, so the neighbouring page is still kept alive.
        viewPager.setOffscreenPageLimit(0);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.b(new PageChangeListener());

        // The connection check and its tasks run on a new thread, not the UI thread.
        new Thread(
                new StartupRunnable()
        ).start();
    }

    @Override
    public void u(Bundle savedInstanceState) {
        super.u(savedInstanceState);
        if (w != null) {
            String mParam1 = w.getString("param1");
            String mParam2 = w.getString("param2");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_gfxtool, container, false);
    }

    public final class GfxPagerAdapter extends f0_2 {

        public GfxPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final void c() {
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? new PrimaryGfxFragment() : new SecondaryGfxFragment();
        }

        @Override
        public int getCount() {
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
