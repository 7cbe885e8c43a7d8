/*
 * Dagger factory that creates a LocalCombinationsVM from the TelemetryApi provider given at
 * construction.
 */
package com.selravik.tortalio.ksa.view.combinations.view;

import app.tortalio.TelemetryApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalCombinationsVMFactory
implements Factory<LocalCombinationsVM> {
@Override
public LocalCombinationsVM get() {
    return LocalCombinationsVMFactory.provideInstance(this.provider);
}

private final Provider<TelemetryApi> provider;

public LocalCombinationsVMFactory(Provider<TelemetryApi> provider) {
    this.provider = provider;
}

public static LocalCombinationsVMFactory create(Provider<TelemetryApi> provider) {
    return new LocalCombinationsVMFactory(provider);
}

/**
 * Pulls a TelemetryApi from the provider on each call and wraps it in a new LocalCombinationsVM;
 * get delegates here with the stored provider.
 */
public static LocalCombinationsVM provideInstance(Provider<TelemetryApi> provider) {
    return new LocalCombinationsVM(provider.get());
}
}
