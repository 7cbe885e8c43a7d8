/*
 * Creates PoliciesViewModel instances, which take no dependencies, so one shared factory is
 * enough: create always returns the same INSTANCE, while get returns a new view model each time.
 */
package com.selravik.tortalio.ksa.view.profile.view.policies;

import dagger.internal.Factory;

public final class PoliciesVMFactory implements Factory<PoliciesViewModel> {
    private static final PoliciesVMFactory INSTANCE = new PoliciesVMFactory();

    @Override
    public PoliciesViewModel get() {
        return provideInstance();
    }

    public static PoliciesVMFactory create() {
        return INSTANCE;
    }

    public static PoliciesViewModel provideInstance() {
        return new PoliciesViewModel();
    }
}
