/*
 * Hands out AccountSettingsViewModel instances that need no dependencies. Since the factory holds
 * no state, create returns the single INSTANCE, and each get call still constructs a new view
 * model.
 */
package com.selravik.tortalio.ksa.view.profile.view.settings;

import dagger.internal.Factory;

public final class AccountSettingsVMFactory implements Factory<AccountSettingsViewModel> {
    private static final AccountSettingsVMFactory INSTANCE = new AccountSettingsVMFactory();

    @Override
    public AccountSettingsViewModel get() {
        return provideInstance();
    }

    public static AccountSettingsVMFactory create() {
        return INSTANCE;
    }

    public static AccountSettingsViewModel provideInstance() {
        return new AccountSettingsViewModel();
    }
}
