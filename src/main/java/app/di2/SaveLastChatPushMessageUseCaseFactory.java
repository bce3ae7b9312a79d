/*
 * Builds a SaveLastChatPushMessageUseCase for injection from a CoroutineDispatcher and a
 * DriverRepositoryImpl. get() resolves both on each call and passes them to UseCaseModule through
 * the static provides method.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.push2.SaveLastChatPushMessageUseCase;
import app.driver.repository.DriverRepositoryImpl;

public final class SaveLastChatPushMessageUseCaseFactory implements Factory<SaveLastChatPushMessageUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

  /**
   * Supplies the DriverRepositoryImpl that is passed to the module as driverLocalStore.
   */
  private final Provider<DriverRepositoryImpl> driverLocalStoreProvider;

  public SaveLastChatPushMessageUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<DriverRepositoryImpl> driverLocalStoreProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.driverLocalStoreProvider = driverLocalStoreProvider;
  }

  @Override
  public SaveLastChatPushMessageUseCase get() {
    // The dispatcher is resolved first, and the factory keeps no instance between calls.
    return providesSaveLastChatPushMessageUseCase(dispatcherProvider.get(), driverLocalStoreProvider.get());
  }

  public static SaveLastChatPushMessageUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<DriverRepositoryImpl> driverLocalStoreProvider) {
    // Only stores the providers.
    return new SaveLastChatPushMessageUseCaseFactory(dispatcherProvider, driverLocalStoreProvider);
  }

  /**
   * Can be called with ready values, bypassing the providers.
   */
  public static SaveLastChatPushMessageUseCase providesSaveLastChatPushMessageUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, DriverRepositoryImpl driverLocalStore) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesSaveLastChatPushMessageUseCase(dispatcher, driverLocalStore));
  }
}
