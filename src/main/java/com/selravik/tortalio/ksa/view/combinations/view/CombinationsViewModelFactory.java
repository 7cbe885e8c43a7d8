/*
 * Dagger factory that builds a CombinationsTelemetryVM from the TelemetryApi provider passed to
 * its constructor.
 */
package com.selravik.tortalio.ksa.view.combinations.view;

import app.tortalio.TelemetryApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CombinationsViewModelFactory
implements Factory<CombinationsTelemetryVM> {
@Override
public CombinationsTelemetryVM get() {
    return CombinationsViewModelFactory.provideInstance(this.provider);
}

private final Provider<TelemetryApi> provider;

public CombinationsViewModelFactory(Provider<TelemetryApi> provider) {
    this.provider = provider;
}

public static CombinationsViewModelFactory create(Provider<TelemetryApi> provider) {
    return new CombinationsViewModelFactory(provider);
}

/**
 * Takes a TelemetryApi from the provider and returns a new view model, so every get call yields a
 * separate instance.
 */
public static CombinationsTelemetryVM provideInstance(Provider<TelemetryApi> provider) {
    return new CombinationsTelemetryVM(provider.get());
}
}
