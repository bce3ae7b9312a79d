package app.di2;

import inject.Provider;
import dagger.Factory;
import dagger.Preconditions;
import app.driver.repository.DriverRepositoryImpl;
import driver.usecase.UpdateDriverUseCase;
import kotlinx.coroutines.L_2;

/**
 * The class name says EditDriverModel but it binds UpdateDriverUseCase, built by
 * providesEditDriverModelUseCase.
 */
public final class EditDriverModelUseCaseFactory implements Factory<UpdateDriverUseCase> {
  private final Provider<L_2> dispatcher;

  private final Provider<DriverRepositoryImpl> repository;

  public EditDriverModelUseCaseFactory(Provider<L_2> dispatcher,
      Provider<DriverRepositoryImpl> repository) {
    this.dispatcher = dispatcher;
    this.repository = repository;
  }

  public static EditDriverModelUseCaseFactory create(Provider<L_2> dispatcher,
      Provider<DriverRepositoryImpl> repository) {
    return new EditDriverModelUseCaseFactory(dispatcher, repository);
  }

  public static UpdateDriverUseCase providesEditDriverModelUseCase(
      L_2 dispatcher, DriverRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesEditDriverModelUseCase(dispatcher, repository));
  }

  /**
   * Resolves both providers on every call and keeps no reference to the result.
   */
  @Override
  public UpdateDriverUseCase get() {
    return providesEditDriverModelUseCase(dispatcher.get(), repository.get());
  }
}
