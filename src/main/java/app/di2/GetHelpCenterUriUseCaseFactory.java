/*
 * Assembles HelpCenterUrlUseCase on each get() from three provider-supplied values: a
 * CoroutineDispatcher, AppResources and a PreferenceStore. They flow through one static method
 * into UseCaseModule, and a null from the module stops there with an exception.
 */
package app.di2;

import app.bank.display.AppResources;
import app.bank.display.PreferenceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.issuereport.HelpCenterUrlUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies HelpCenterUrlUseCase through UseCaseModule from CoroutineDispatcher, AppResources and a
 * PreferenceStore. No result is cached, so every get() goes through the module.
 */
public final class GetHelpCenterUriUseCaseFactory implements Factory<HelpCenterUrlUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Yields the AppResources, which the module takes as its second argument.
     */
    private final Provider<AppResources> helpCenterProvider;

    /**
     * Yields the PreferenceStore, the module's third argument.
     */
    private final Provider<PreferenceStore> localeProvider;

    /**
     * No provider is called or null-checked here.
     */
    public GetHelpCenterUriUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<AppResources> helpCenterProvider,
            Provider<PreferenceStore> localeProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.helpCenterProvider = helpCenterProvider;
        this.localeProvider = localeProvider;
    }

    public static GetHelpCenterUriUseCaseFactory create(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<AppResources> helpCenterProvider,
            Provider<PreferenceStore> localeProvider) {
        return new GetHelpCenterUriUseCaseFactory(dispatcherProvider, helpCenterProvider, localeProvider);
    }

    public static HelpCenterUrlUseCase providesGetHelpCenterUriUseCase(CoroutineDispatcher dispatcher,
            AppResources helpCenter, PreferenceStore locale) {
        // Arguments go to the module in the order dispatcher, resources, preference store; a null
        // result makes checkNotNullFromProvides throw NullPointerException.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetHelpCenterUriUseCase(dispatcher, helpCenter, locale));
    }

    @Override
    public HelpCenterUrlUseCase get() {
        return providesGetHelpCenterUriUseCase(dispatcherProvider.get(), helpCenterProvider.get(), localeProvider.get());
    }
}
