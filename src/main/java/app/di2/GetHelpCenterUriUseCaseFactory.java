package app.di2;

import app.bank.display.AppResources;
import app.bank.display.PreferenceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.issuereport.HelpCenterUrlUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.L_2;

/**
 * Supplies HelpCenterUrlUseCase through UseCaseModule from L_2, AppResources and a
 * PreferenceStore. No result is cached, so every get() goes through the module.
 */
public final class GetHelpCenterUriUseCaseFactory implements Factory<HelpCenterUrlUseCase> {
    private final Provider<L_2> dispatcherProvider;

    private final Provider<AppResources> helpCenterProvider;

    private final Provider<PreferenceStore> localeProvider;

    /**
     * The three providers are stored without checks. A null provider fails only when get() runs.
     */
    public GetHelpCenterUriUseCaseFactory(Provider<L_2> dispatcherProvider,
            Provider<AppResources> helpCenterProvider,
            Provider<PreferenceStore> localeProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.helpCenterProvider = helpCenterProvider;
        this.localeProvider = localeProvider;
    }

    public static GetHelpCenterUriUseCaseFactory create(
            Provider<L_2> dispatcherProvider,
            Provider<AppResources> helpCenterProvider,
            Provider<PreferenceStore> localeProvider) {
        return new GetHelpCenterUriUseCaseFactory(dispatcherProvider, helpCenterProvider, localeProvider);
    }

    public static HelpCenterUrlUseCase providesGetHelpCenterUriUseCase(L_2 dispatcher,
            AppResources helpCenter, PreferenceStore locale) {
        // A null return from the module throws NullPointerException here.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetHelpCenterUriUseCase(dispatcher, helpCenter, locale));
    }

    @Override
    public HelpCenterUrlUseCase get() {
        // Resolves the three providers on each call, left to right.
        return providesGetHelpCenterUriUseCase(dispatcherProvider.get(), helpCenterProvider.get(), localeProvider.get());
    }
}
