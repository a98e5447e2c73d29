// Stand-in for androidx FragmentPagerAdapter: gives a pager its page fragments and titles and puts
// each page's fragment into the page's frame through its fragment manager.
package androidx.fragment.app;

import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    private final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void c() {
    }

    /** Creates the page's fragment in the given page frame (called by the pager). */
    public void instantiateItem(ViewGroup container, int position) {
        manager.addTo(container, getItem(position));
    }
}
