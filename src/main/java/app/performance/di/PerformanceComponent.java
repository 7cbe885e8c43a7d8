/*
 * Dagger component interface that exposes FirebasePerformance, built from the bindings of
 * FirebasePerformanceModule.
 */
package app.performance.di;

import dagger.Component;

import perf.FirebasePerformance;

import perfmodule.FirebasePerformanceModule;

@Component(
    modules = FirebasePerformanceModule.class
)
public interface PerformanceComponent {
  FirebasePerformance getFirebasePerformance();
}
