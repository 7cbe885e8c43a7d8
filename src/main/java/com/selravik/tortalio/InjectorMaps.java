package com.selravik.tortalio;

import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;

/**
 * The entries of the root component's injector maps for a screen whose subcomponent has no
 * bindings of its own: it runs the given members injection.
 */
final class InjectorMaps {

    private InjectorMaps() {
    }

    @SuppressWarnings("unchecked")
    static <T> Provider<AndroidInjector.Factory<?>> factory(AndroidInjector<T> injector) {
        return () -> (AndroidInjector.Factory<T>) instance -> injector;
    }

    static <T> void put(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map, Class<T> type,
                        AndroidInjector<T> injector) {
        map.put(type, factory(injector));
    }
}
