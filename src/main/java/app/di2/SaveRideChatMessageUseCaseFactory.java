package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.L_2;
import app.driver.repository.OrderRepository;
import ride.usecase.SaveRideChatMessageUseCase;

/**
 * Factory for SaveRideChatMessageUseCase, built from scope and an OrderRepository.
 */
public final class SaveRideChatMessageUseCaseFactory implements Factory<SaveRideChatMessageUseCase> {
  private final Provider<L_2> scope;

  private final Provider<OrderRepository> rideRepository;

  public SaveRideChatMessageUseCaseFactory(Provider<L_2> scope,
      Provider<OrderRepository> rideRepository) {
    this.scope = scope;
    this.rideRepository = rideRepository;
  }

  public static SaveRideChatMessageUseCaseFactory create(Provider<L_2> scope,
      Provider<OrderRepository> rideRepository) {
    return new SaveRideChatMessageUseCaseFactory(scope, rideRepository);
  }

  public static SaveRideChatMessageUseCase provideSaveRideChatMessageUseCase(
      L_2 scope, OrderRepository rideRepository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSaveRideChatMessageUseCase(scope, rideRepository));
  }

  @Override
  public SaveRideChatMessageUseCase get() {
    // A new use case is built on every call.
    return provideSaveRideChatMessageUseCase(scope.get(), rideRepository.get());
  }
}
