package app.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * RAM and internal storage figures. Gigabytes here are 1000^3 bytes, as storage makers count.
 */
public final class MemoryInfo {
    private static final double GB = 1E9;

    private static ActivityManager.MemoryInfo ram(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    public static double getTotalGb(Context context) {
        return ram(context).totalMem / GB;
    }

    public static double getUsedGb(Context context) {
        ActivityManager.MemoryInfo info = ram(context);
        return (info.totalMem - info.availMem) / GB;
    }

    /**
     * Used RAM in whole percent; 0 when the total is unknown.
     */
    public static int getUsagePercent(Context context) {
        ActivityManager.MemoryInfo info = ram(context);
        return info.totalMem == 0 ? 0 : (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
    }

    /**
     * Upper bound of the cache estimate: the used RAM in GB.
     */
    public static double maxCacheRatio(Context context) {
        return getUsedGb(context);
    }

    /**
     * Lower bound of the cache estimate: half the used RAM in GB.
     */
    public static double minCacheRatio(Context context) {
        return getUsedGb(context) / 2;
    }

    public static float totalStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return (float) (stat.getTotalBytes() / GB);
    }

    public static float usedStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return (float) ((stat.getTotalBytes() - stat.getAvailableBytes()) / GB);
    }
}
