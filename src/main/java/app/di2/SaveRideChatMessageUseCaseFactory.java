/*
 * Creates a SaveRideChatMessageUseCase by feeding a dispatcher and an OrderRepository into
 * UseCaseModule.provideSaveRideChatMessageUseCase. The providers are read only when get() runs,
 * and a null from the module raises NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import app.driver.repository.OrderRepository;
import ride.usecase.SaveRideChatMessageUseCase;

public final class SaveRideChatMessageUseCaseFactory implements Factory<SaveRideChatMessageUseCase> {
  private final Provider<CoroutineDispatcher> scope;

  /**
   * This is the same OrderRepository binding that the ride update, finish and review factories
   * take.
   */
  private final Provider<OrderRepository> rideRepository;

  public SaveRideChatMessageUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<OrderRepository> rideRepository) {
    this.scope = scope;
    this.rideRepository = rideRepository;
  }

  /**
   * Static factory that mirrors the constructor and adds no validation.
   */
  public static SaveRideChatMessageUseCaseFactory create(Provider<CoroutineDispatcher> scope,
      Provider<OrderRepository> rideRepository) {
    return new SaveRideChatMessageUseCaseFactory(scope, rideRepository);
  }

  public static SaveRideChatMessageUseCase provideSaveRideChatMessageUseCase(
      CoroutineDispatcher scope, OrderRepository rideRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSaveRideChatMessageUseCase(scope, rideRepository));
  }

  @Override
  public SaveRideChatMessageUseCase get() {
    return provideSaveRideChatMessageUseCase(scope.get(), rideRepository.get());
  }
}
