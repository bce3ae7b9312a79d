/*
 * Dagger factory for ChangeAutoDispatchUseCase. The instance method get() gathers the inputs from
 * the providers and forwards them to the static provides method, which asks UseCaseModule and
 * rejects a null result. The static create method and the constructor only store providers, so no
 * dependency is touched until get() runs.
 */
package app.di2;

import app.bank.display.PreferenceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.dispatch.ChangeAutoDispatchUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import app.driver.repository.DriverRepositoryImpl;
import app.driver.repository.OrderRepository;

/**
 * Supplies ChangeAutoDispatchUseCase from OrderRepository, DriverRepositoryImpl and
 * PreferenceStore plus a CoroutineDispatcher value. All four providers are resolved on every get().
 */
public final class ChangeAutoDispatchUseCaseFactory implements Factory<ChangeAutoDispatchUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Supplies the OrderRepository, the module's second argument.
   */
  private final Provider<OrderRepository> paramsProvider;

  /**
   * Supplies the DriverRepositoryImpl, the module's third argument.
   */
  private final Provider<DriverRepositoryImpl> documentProvider;

  /**
   * Supplies the PreferenceStore, the module's fourth and last argument.
   */
  private final Provider<PreferenceStore> tokenProvider;

  public ChangeAutoDispatchUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<OrderRepository> paramsProvider, Provider<DriverRepositoryImpl> documentProvider,
      Provider<PreferenceStore> tokenProvider) {
    this.dispatcher = dispatcher;
    this.paramsProvider = paramsProvider;
    this.documentProvider = documentProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public ChangeAutoDispatchUseCase get() {
    // The providers run in argument order. If one throws, the later ones are never asked and no
    // use case is built.
    return providesChangeAutoDispatchUseCase(dispatcher.get(), paramsProvider.get(), documentProvider.get(), tokenProvider.get());
  }

  public static ChangeAutoDispatchUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<OrderRepository> paramsProvider, Provider<DriverRepositoryImpl> documentProvider,
      Provider<PreferenceStore> tokenProvider) {
    return new ChangeAutoDispatchUseCaseFactory(dispatcher, paramsProvider, documentProvider, tokenProvider);
  }

  public static ChangeAutoDispatchUseCase providesChangeAutoDispatchUseCase(
      CoroutineDispatcher dispatcher, OrderRepository paramsProvider,
      DriverRepositoryImpl documentProvider, PreferenceStore tokenProvider) {
    // The argument order must match the module signature: dispatcher, OrderRepository,
    // DriverRepositoryImpl, then PreferenceStore.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesChangeAutoDispatchUseCase(dispatcher, paramsProvider, documentProvider, tokenProvider));
  }
}
