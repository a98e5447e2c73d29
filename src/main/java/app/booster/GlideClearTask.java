/*
 * Runnable that, when run, passes the owning GfxSettingsFragment's context to a Glide manager
 * call.
 */
package app.booster;

public final class GlideClearTask implements Runnable {

    public final GfxSettingsFragment fragment;

    public GlideClearTask(GfxSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        com.bumptech.glide.manager.h_2.j(this.fragment.context);
    }
}
