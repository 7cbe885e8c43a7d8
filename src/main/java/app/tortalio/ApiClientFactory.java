package app.tortalio;

import android.content.Context;

import app.api.ApiRequests;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a new TelemetryApi on every get(), reading both providers at that moment.
 */
public final class ApiClientFactory implements Factory<TelemetryApi>
{
  private final Provider<ApiRequests> repositoryProvider;
  private final Provider<Context> contextProvider;

  public ApiClientFactory(
      final Provider<ApiRequests> repositoryProvider,
      final Provider<Context> contextProvider)
  {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TelemetryApi get()
  {
    // No caching here, so two calls give two separate clients.
    return provideInstance(repositoryProvider, contextProvider);
  }

  public static ApiClientFactory create(
      final Provider<ApiRequests> repositoryProvider,
      final Provider<Context> contextProvider)
  {
    return new ApiClientFactory(repositoryProvider, contextProvider);
  }

  public static TelemetryApi provideInstance(
      final Provider<ApiRequests> repositoryProvider,
      final Provider<Context> contextProvider)
  {
    // The repository is read before the context, and both are passed straight to the TelemetryApi
    // constructor.
    return new TelemetryApi(repositoryProvider.get(), contextProvider.get());
  }
}
