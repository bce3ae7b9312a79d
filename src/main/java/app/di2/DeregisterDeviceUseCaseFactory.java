/*
 * Creates a DeregisterDeviceUseCase by resolving a CoroutineDispatcher, a DriverRepositoryImpl and
 * a PreferenceStore and handing them to UseCaseModule.provideDeregisterDeviceUseCase. get() and
 * direct callers of the static method share the same null check.
 */
package app.di2;

import app.bank.display.PreferenceStore;
import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import usecase.DeregisterDeviceUseCase;

public final class DeregisterDeviceUseCaseFactory implements Factory<DeregisterDeviceUseCase> {
  /**
   * Named scope, but it holds a CoroutineDispatcher provider that is passed to the module
   * unchanged.
   */
  private final Provider<CoroutineDispatcher> scope;

  private final Provider<DriverRepositoryImpl> repository;

  private final Provider<PreferenceStore> phoneNumberProvider;

  public DeregisterDeviceUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<DriverRepositoryImpl> repository,
      Provider<PreferenceStore> phoneNumberProvider) {
    this.scope = scope;
    this.repository = repository;
    this.phoneNumberProvider = phoneNumberProvider;
  }

  @Override
  public DeregisterDeviceUseCase get() {
    // Java evaluates these arguments left to right. If a provider throws, the exception propagates
    // and the module is never called.
    return provideDeregisterDeviceUseCase(scope.get(), repository.get(), phoneNumberProvider.get());
  }

  public static DeregisterDeviceUseCaseFactory create(Provider<CoroutineDispatcher> scope,
      Provider<DriverRepositoryImpl> repository,
      Provider<PreferenceStore> phoneNumberProvider) {
    return new DeregisterDeviceUseCaseFactory(scope, repository, phoneNumberProvider);
  }

  public static DeregisterDeviceUseCase provideDeregisterDeviceUseCase(CoroutineDispatcher scope,
      DriverRepositoryImpl repository, PreferenceStore phoneNumberProvider) {
    // Throws a NullPointerException when the module hands back null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDeregisterDeviceUseCase(scope, repository, phoneNumberProvider));
  }
}
