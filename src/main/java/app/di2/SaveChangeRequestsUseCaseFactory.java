/*
 * Supplies an UploadDriverDocumentUseCase for injection. get() resolves a CoroutineDispatcher and
 * a DriverRepositoryImpl and passes them through the static provides method to UseCaseModule,
 * whose null result is rejected.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.UploadDriverDocumentUseCase;
import javax.inject.Provider;
import app.driver.repository.DriverRepositoryImpl;

public final class SaveChangeRequestsUseCaseFactory implements Factory<UploadDriverDocumentUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

  /**
   * Supplies the DriverRepositoryImpl that the module receives as driverLocalStore.
   */
  private final Provider<DriverRepositoryImpl> driverLocalStoreProvider;

  public SaveChangeRequestsUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<DriverRepositoryImpl> driverLocalStoreProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.driverLocalStoreProvider = driverLocalStoreProvider;
  }

  @Override
  public UploadDriverDocumentUseCase get() {
    // Each call asks both providers again, dispatcher first, so no use case is reused.
    return providesSaveChangeRequestsUseCase(dispatcherProvider.get(), driverLocalStoreProvider.get());
  }

  public static SaveChangeRequestsUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<DriverRepositoryImpl> driverLocalStoreProvider) {
    // Stores the providers; nothing is resolved until get().
    return new SaveChangeRequestsUseCaseFactory(dispatcherProvider, driverLocalStoreProvider);
  }

  public static UploadDriverDocumentUseCase providesSaveChangeRequestsUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, DriverRepositoryImpl driverLocalStore) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesSaveChangeRequestsUseCase(dispatcher, driverLocalStore));
  }
}
