package com.selravik.tortalio.ksa.view.combinations.view;

import app.tortalio.TelemetryApi;
import dagger.internal.Factory;
import sl.a_2;

/**
 * Dagger factory that builds a new LocalCombinationsVM on every get(), using the TelemetryApi
 * current at that call.
 */
public final class LocalCombinationsVMFactory
implements Factory<LocalCombinationsVM> {
@Override
public LocalCombinationsVM get() {
    return LocalCombinationsVMFactory.provideInstance(this.provider);
}

private final a_2<TelemetryApi> provider;

public LocalCombinationsVMFactory(a_2<TelemetryApi> provider) {
    this.provider = provider;
}

public static LocalCombinationsVMFactory create(a_2<TelemetryApi> provider) {
    return new LocalCombinationsVMFactory(provider);
}

public static LocalCombinationsVM provideInstance(a_2<TelemetryApi> provider) {
    return new LocalCombinationsVM(provider.get());
}
}
