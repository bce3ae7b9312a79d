/*
 * Supplies UpdateDriverUseCase, although the factory and module method carry the EditDriverModel
 * name, by passing a dispatcher and a DriverRepositoryImpl to
 * UseCaseModule.providesEditDriverModelUseCase.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.driver.repository.DriverRepositoryImpl;
import driver.usecase.UpdateDriverUseCase;
import kotlinx.coroutines.CoroutineDispatcher;

public final class EditDriverModelUseCaseFactory implements Factory<UpdateDriverUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Depends on the concrete DriverRepositoryImpl, so the graph must bind that class itself.
   */
  private final Provider<DriverRepositoryImpl> repository;

  public EditDriverModelUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> repository) {
    this.dispatcher = dispatcher;
    this.repository = repository;
  }

  public static EditDriverModelUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> repository) {
    return new EditDriverModelUseCaseFactory(dispatcher, repository);
  }

  public static UpdateDriverUseCase providesEditDriverModelUseCase(
      CoroutineDispatcher dispatcher, DriverRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesEditDriverModelUseCase(dispatcher, repository));
  }

  @Override
  public UpdateDriverUseCase get() {
    // Reads both providers on every call; a null from the module raises NullPointerException.
    return providesEditDriverModelUseCase(dispatcher.get(), repository.get());
  }
}
