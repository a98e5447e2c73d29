/*
 * Entry point for sending telemetry data to the client telemetry service. The static API ties the
 * name "ClientTelemetry.API" to ClientTelemetryClientFactory, which builds the TelemetryClient
 * that carries calls. sendTelemetry packages one TelemetryData into a task call.
 */
package telemetry.client;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

import feature.ApiFeature;

import featureset.TelemetryFeatures;

import gmsapi.BuiltTaskCall;
import gmsapi.TaskCall;

import gmsclient.TelemetryData;
import gmsclient.TelemetryOptions;

import gmsinternal.RemoteCallAction;

import tasks.TaskResult;

public final class ClientTelemetryApi extends GoogleApi<TelemetryOptions> {
    public static final Api<TelemetryOptions> API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey();
        ClientTelemetryClientFactory factory = new ClientTelemetryClientFactory();
        API = new Api<>("ClientTelemetry.API", factory, clientKey);
    }

    public ClientTelemetryApi(Context context) {
        super(context, API, TelemetryOptions.DEFAULT, GoogleApi.Settings.b);
    }

    public final TaskResult sendTelemetry(final TelemetryData telemetryData) {
        TaskCall.Builder builder = new TaskCall.Builder();
        // The call requires the CLIENT_TELEMETRY feature, and feature resolution is turned off.
        builder.features = new ApiFeature[]{TelemetryFeatures.CLIENT_TELEMETRY};
        builder.resolveFeatures = false;
        // The action carries telemetryData into the remote call.
        builder.action = new RemoteCallAction(1, telemetryData);
        return c(2, new BuiltTaskCall(builder, builder.features, builder.resolveFeatures, builder.methodKey));
    }
}
