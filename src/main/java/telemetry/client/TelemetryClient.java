/*
 * Service client for the client telemetry service; its overrides give the bind action, interface
 * descriptor, minimum APK version, request extras and feature list. Options come from
 * ClientTelemetryClientFactory, and only their api string is forwarded, inside the request extras
 * bundle. createServiceInterface turns the bound binder into a TelemetryServiceProxy for calls.
 */
package telemetry.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import feature.ApiFeature;

import featureset.TelemetryFeatures;

import gmsapi.ConnectionCallbacks;
import gmsapi.ConnectionFailedListener;

import gmsclient.ClientSettings;
import gmsclient.ServiceClient;
import gmsclient.TelemetryOptions;

/** Client for sending telemetry to the GmsCore telemetry service. */
public final class TelemetryClient extends ServiceClient {

  /**
   * Options from the factory; only getServiceRequestExtras reads them.
   */
  public final TelemetryOptions options;

  public TelemetryClient(
      Context context,
      Looper looper,
      ClientSettings clientSettings,
      TelemetryOptions telemetryOptions,
      ConnectionCallbacks connectionCallbacks,
      ConnectionFailedListener connectionFailedListener) {
    super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
    this.options = telemetryOptions;
  }

  @Override
  public final Bundle getServiceRequestExtras() {
    TelemetryOptions options = this.options;
    // Throws NullPointerException here if options is null, before any bundle is built.
    options.getClass();
    Bundle bundle = new Bundle();
    String str = options.api;
    // A null api leaves the bundle empty instead of storing a null string.
    if (str != null) {
      bundle.putString("api", str);
    }
    return bundle;
  }

  @Override
  public final String getServiceDescriptor() {
    return "com.google.android.gms.common.internal.service.IClientTelemetryService";
  }

  @Override
  public final String getStartServiceAction() {
    return "com.google.android.gms.common.telemetry.service.START";
  }

  @Override
  public final boolean usesDynamicLookup() {
    return true;
  }

  @Override
  public final int getMinApkVersion() {
    return 203400000;
  }

  @Override
  public final IInterface createServiceInterface(IBinder iBinder) {
    // A null binder yields a null interface rather than a proxy.
    if (iBinder == null) {
      return null;
    }
    IInterface queryLocalInterface =
        iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
    // The descriptor queried matches getServiceDescriptor. A local TelemetryServiceProxy is
    // returned as is; otherwise a new proxy wraps the binder.
    return queryLocalInterface instanceof TelemetryServiceProxy
        ? queryLocalInterface
        : new TelemetryServiceProxy(iBinder);
  }

  @Override
  public final ApiFeature[] getApiFeatures() {
    return TelemetryFeatures.ALL;
  }
}
