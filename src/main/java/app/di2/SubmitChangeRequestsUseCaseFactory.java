/*
 * Supplies SubmitChangeRequestsUseCase by resolving a dispatcher and a DriverRepositoryImpl and
 * passing them to the module each time get() runs.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.driver.repository.DriverRepositoryImpl;
import driver.usecase.SubmitChangeRequestsUseCase;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Binds SubmitChangeRequestsUseCase. The module method that builds it is
 * providesSubmitChangeRequestsUseCase, so look it up by that name.
 */
public final class SubmitChangeRequestsUseCaseFactory implements Factory<SubmitChangeRequestsUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * The concrete DriverRepositoryImpl, a dependency type shared with several other factories here
   * such as EditDriverModelUseCaseFactory.
   */
  private final Provider<DriverRepositoryImpl> repository;

  public SubmitChangeRequestsUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> repository) {
    this.dispatcher = dispatcher;
    this.repository = repository;
  }

  public static SubmitChangeRequestsUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher, Provider<DriverRepositoryImpl> repository) {
    return new SubmitChangeRequestsUseCaseFactory(dispatcher, repository);
  }

  public static SubmitChangeRequestsUseCase providesSubmitChangeRequestsUseCase(
      CoroutineDispatcher dispatcher, DriverRepositoryImpl repository) {
    // Throws NullPointerException if UseCaseModule returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesSubmitChangeRequestsUseCase(dispatcher, repository));
  }

  @Override
  public SubmitChangeRequestsUseCase get() {
    // Resolves the dispatcher first, so an exception from its provider stops the repository from
    // being requested. No instance is reused across calls.
    return providesSubmitChangeRequestsUseCase(dispatcher.get(), repository.get());
  }
}
