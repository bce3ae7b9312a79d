/*
 * Builds SignUpUseCase from four inputs: a coroutine dispatcher, a DriverRepositoryImpl, a
 * PreferenceStore and a MultiSdkEventLogger. get() resolves each from its provider and passes them
 * in that order to UseCaseModule.INSTANCE, and the result must be non-null. The factory holds only
 * the four providers, so one instance can serve repeated calls.
 */
package app.di2;

import app.bank.display.PreferenceStore;
import app.driver.repository.DriverRepositoryImpl;
import app.telemetry.MultiSdkEventLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.SignUpUseCase;
import javax.inject.Provider;

public final class SignUpUseCaseFactory implements Factory<SignUpUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher;

  private final Provider<DriverRepositoryImpl> firstProvider;

  private final Provider<PreferenceStore> secondProvider;

  private final Provider<MultiSdkEventLogger> thirdProvider;

  /**
   * Stores the providers without resolving them, so no repository, store or logger is obtained
   * here.
   */
  public SignUpUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> firstProvider,
      Provider<PreferenceStore> secondProvider,
      Provider<MultiSdkEventLogger> thirdProvider) {
    this.dispatcher = dispatcher;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  /**
   * All four providers are called left to right on every invocation; nothing is cached.
   */
  @Override
  public SignUpUseCase get() {
    return providesSignUpUseCase(dispatcher.get(), firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static SignUpUseCaseFactory create(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> firstProvider,
      Provider<PreferenceStore> secondProvider,
      Provider<MultiSdkEventLogger> thirdProvider) {
    return new SignUpUseCaseFactory(dispatcher, firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Throws NullPointerException when the module returns null.
   */
  public static SignUpUseCase providesSignUpUseCase(kotlinx.coroutines.CoroutineDispatcher dispatcher,
      DriverRepositoryImpl driverRepository, PreferenceStore preferenceStore,
      MultiSdkEventLogger multiSdkEventLogger) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesSignUpUseCase(dispatcher, driverRepository, preferenceStore, multiSdkEventLogger));
  }
}
