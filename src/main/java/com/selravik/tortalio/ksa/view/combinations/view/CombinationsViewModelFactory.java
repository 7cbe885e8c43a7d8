package com.selravik.tortalio.ksa.view.combinations.view;

import app.tortalio.TelemetryApi;
import dagger.internal.Factory;
import sl.a_2;

/**
 * Dagger factory that builds a new CombinationsTelemetryVM on every get(), using the TelemetryApi
 * current at that call.
 */
public final class CombinationsViewModelFactory
implements Factory<CombinationsTelemetryVM> {
@Override
public CombinationsTelemetryVM get() {
    return CombinationsViewModelFactory.provideInstance(this.provider);
}

private final a_2<TelemetryApi> provider;

public CombinationsViewModelFactory(a_2<TelemetryApi> provider) {
    this.provider = provider;
}

public static CombinationsViewModelFactory create(a_2<TelemetryApi> provider) {
    return new CombinationsViewModelFactory(provider);
}

public static CombinationsTelemetryVM provideInstance(a_2<TelemetryApi> provider) {
    return new CombinationsTelemetryVM(provider.get());
}
}
