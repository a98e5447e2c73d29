/*
 * Reports whether the device's active network is connected, asking ConnectivityManager afresh on
 * each call.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a connected network.
 */
public final class NetworkStatus {
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as not connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
