/*
 * Dagger component implementation that wires a FirebasePerformance instance from factories built
 * on a FirebasePerformanceModule. The builder requires the module, and the constructor builds one
 * provider per dependency in initialize. getFirebasePerformance then returns one shared instance,
 * created on its first call.
 */
package app.performance.di;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import async.AsyncProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.identity.IdentityProvider;

import flags.FeatureFlags;

import perf.FirebasePerformance;
import perf.FirebasePerformanceFactory;

import javax.inject.Provider;

import perfmodule.ConfigResolverFactory;
import perfmodule.FeatureFlagsFactory;
import perfmodule.FirebaseAppFactory;
import perfmodule.FirebasePerformanceModule;
import perfmodule.FirebaseRemoteConfigFactory;
import perfmodule.IdentityProviderFactory;
import perfmodule.RemoteConfigManagerFactory;
import perfmodule.SessionManagerFactory;

public final class FirebasePerformanceComponent implements PerformanceComponent {
  private Provider<FirebaseApp> firebaseApp;

  private Provider<AsyncProvider<RemoteConfigComponent>> remoteConfigProvider;

  private Provider<IdentityProvider> configProvider;

  private Provider<AsyncProvider<FeatureFlags>> remoteConfigFlagProvider;

  private Provider<RemoteConfigManager> remoteConfigManager;

  private Provider<ConfigResolver> configResolver;

  private Provider<SessionManager> sessionManager;

  private Provider<FirebasePerformance> firebasePerformance;

  /**
   * Each factory wraps the same module. The seven dependency providers are passed to
   * FirebasePerformanceFactory unscoped, so any caching they have must come from their own
   * factories.
   */
  private void initialize(final FirebasePerformanceModule firebasePerformanceModuleParam) {
    this.firebaseApp = FirebaseAppFactory.create(firebasePerformanceModuleParam);
    this.remoteConfigProvider = FirebaseRemoteConfigFactory.create(firebasePerformanceModuleParam);
    this.configProvider = IdentityProviderFactory.create(firebasePerformanceModuleParam);
    this.remoteConfigFlagProvider = FeatureFlagsFactory.create(firebasePerformanceModuleParam);
    this.remoteConfigManager = RemoteConfigManagerFactory.create(firebasePerformanceModuleParam);
    this.configResolver = ConfigResolverFactory.create(firebasePerformanceModuleParam);
    this.sessionManager = SessionManagerFactory.create(firebasePerformanceModuleParam);
    // DoubleCheck memoises the result with thread-safe double-checked locking, so every
    // getFirebasePerformance call returns the instance created on first use.
    this.firebasePerformance = DoubleCheck.provider(FirebasePerformanceFactory.create(firebaseApp, remoteConfigProvider, configProvider, remoteConfigFlagProvider, remoteConfigManager, configResolver, sessionManager));
  }

  /**
   * Private, so components are only created through Builder.build after the module check.
   */
  private FirebasePerformanceComponent(final FirebasePerformanceModule firebasePerformanceModuleParam) {
    initialize(firebasePerformanceModuleParam);
  }

  @Override
  public FirebasePerformance getFirebasePerformance() {
    return firebasePerformance.get();
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private FirebasePerformanceModule firebasePerformanceModule;

    private Builder() {
    }

    public Builder firebasePerformanceModule(final FirebasePerformanceModule firebasePerformanceModule) {
      // Rejects null right away with a NullPointerException, instead of waiting for build time.
      this.firebasePerformanceModule = Preconditions.checkNotNull(firebasePerformanceModule);
      return this;
    }

    public PerformanceComponent build() {
      // Throws IllegalStateException if firebasePerformanceModule was never set.
      Preconditions.checkBuilderRequirement(firebasePerformanceModule, FirebasePerformanceModule.class);
      return new FirebasePerformanceComponent(firebasePerformanceModule);
    }
  }
}
