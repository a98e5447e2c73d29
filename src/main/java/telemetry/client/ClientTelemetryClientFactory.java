/*
 * Registered with ClientTelemetryApi.API. It turns the generic options object into
 * TelemetryOptions and creates a TelemetryClient from the given context, looper, settings and
 * callbacks.
 */
package telemetry.client;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

import gmsapi.ConnectionCallbacks;
import gmsapi.ConnectionFailedListener;

import gmsclient.ClientSettings;
import gmsclient.TelemetryOptions;

public final class ClientTelemetryClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener) {
        // The cast throws ClassCastException for any options type other than TelemetryOptions.
        TelemetryOptions telemetryOptions = (TelemetryOptions) options;
        return new TelemetryClient(context, looper, clientSettings, telemetryOptions, callbacks, failedListener);
    }
}
