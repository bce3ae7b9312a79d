/*
 * Supplies UpdateOnlineStateUseCase from a coroutine dispatcher, an OrderRepository, a
 * DriverRepositoryImpl and a PreferenceStore. The constructor and create() only store providers.
 * get() resolves all four in declaration order and passes them through the static method to
 * UseCaseModule, which must not return null.
 */
package app.di2;

import app.bank.display.PreferenceStore;
import app.driver.repository.DriverRepositoryImpl;
import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import usecase.UpdateOnlineStateUseCase;

public final class UpdateOnlineStateUseCaseFactory implements Factory<UpdateOnlineStateUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Holds an OrderRepository despite the accountSource name.
   */
  private final Provider<OrderRepository> accountSource;

  /**
   * The DriverRepositoryImpl, the third argument to the module.
   */
  private final Provider<DriverRepositoryImpl> driverSource;

  /**
   * Holds a PreferenceStore; stateRepository is a name only.
   */
  private final Provider<PreferenceStore> stateRepository;

  public UpdateOnlineStateUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<OrderRepository> accountSource,
      Provider<DriverRepositoryImpl> driverSource, Provider<PreferenceStore> stateRepository) {
    this.dispatcher = dispatcher;
    this.accountSource = accountSource;
    this.driverSource = driverSource;
    this.stateRepository = stateRepository;
  }

  @Override
  public UpdateOnlineStateUseCase get() {
    // Argument order here follows the module's parameter order: dispatcher, order repository,
    // driver repository, preference store.
    return provideUpdateOnlineStateUseCase(dispatcher.get(), accountSource.get(), driverSource.get(), stateRepository.get());
  }

  public static UpdateOnlineStateUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<OrderRepository> accountSource,
      Provider<DriverRepositoryImpl> driverSource, Provider<PreferenceStore> stateRepository) {
    return new UpdateOnlineStateUseCaseFactory(dispatcher, accountSource, driverSource, stateRepository);
  }

  public static UpdateOnlineStateUseCase provideUpdateOnlineStateUseCase(
      CoroutineDispatcher dispatcher, OrderRepository accountSource,
      DriverRepositoryImpl driverSource, PreferenceStore stateRepository) {
    // A null module result throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideUpdateOnlineStateUseCase(dispatcher, accountSource, driverSource, stateRepository));
  }
}
