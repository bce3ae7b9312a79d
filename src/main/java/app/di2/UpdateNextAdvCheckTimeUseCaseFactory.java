/*
 * Builds an UpdateNextAdvCheckTimeUseCase from a dispatcher and an OrderRepository through
 * UseCaseModule.INSTANCE. get() resolves both providers on each call and passes them to the static
 * providesUpdateNextAdvCheckTimeUseCase, which throws NullPointerException on a null result.
 */
package app.di2;

import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import ride.usecase.UpdateNextAdvCheckTimeUseCase;

public final class UpdateNextAdvCheckTimeUseCaseFactory implements Factory<UpdateNextAdvCheckTimeUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * checkTimeRepository is an OrderRepository provider, the same type that the upcoming-ride and
   * skip-review factories take.
   */
  private final Provider<OrderRepository> checkTimeRepository;

  public UpdateNextAdvCheckTimeUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
                                              Provider<OrderRepository> checkTimeRepository) {
    this.dispatcher = dispatcher;
    this.checkTimeRepository = checkTimeRepository;
  }

  @Override
  public UpdateNextAdvCheckTimeUseCase get() {
    return providesUpdateNextAdvCheckTimeUseCase(dispatcher.get(), checkTimeRepository.get());
  }

  public static UpdateNextAdvCheckTimeUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher, Provider<OrderRepository> checkTimeRepository) {
    return new UpdateNextAdvCheckTimeUseCaseFactory(dispatcher, checkTimeRepository);
  }

  /**
   * This method is static so it can be used with ready instances; the arguments go to the module
   * unchanged.
   */
  public static UpdateNextAdvCheckTimeUseCase providesUpdateNextAdvCheckTimeUseCase(
      CoroutineDispatcher dispatcher, OrderRepository checkTimeRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesUpdateNextAdvCheckTimeUseCase(dispatcher, checkTimeRepository));
  }
}
