/*
 * Creates a GetAvailableCancelReasonUseCase from a CoroutineDispatcher and an OrderRepository by
 * calling UseCaseModule.providesGetAvailableCancelReasonUseCase. The static method can be used
 * without a factory when both values are already at hand.
 */
package app.di2;

import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import usecase.GetAvailableCancelReasonUseCase;

public final class GetAvailableCancelReasonUseCaseFactory implements Factory<GetAvailableCancelReasonUseCase> {
  private final Provider<CoroutineDispatcher> scope;

  /**
   * Holds an OrderRepository provider under the name cancelReasonSource. It is the module's second
   * argument.
   */
  private final Provider<OrderRepository> cancelReasonSource;

  public GetAvailableCancelReasonUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<OrderRepository> cancelReasonSource) {
    this.scope = scope;
    this.cancelReasonSource = cancelReasonSource;
  }

  @Override
  public GetAvailableCancelReasonUseCase get() {
    // Both providers are queried afresh on each call, in the order dispatcher then repository.
    return providesGetAvailableCancelReasonUseCase(scope.get(), cancelReasonSource.get());
  }

  public static GetAvailableCancelReasonUseCaseFactory create(
      Provider<CoroutineDispatcher> scope, Provider<OrderRepository> cancelReasonSource) {
    return new GetAvailableCancelReasonUseCaseFactory(scope, cancelReasonSource);
  }

  public static GetAvailableCancelReasonUseCase providesGetAvailableCancelReasonUseCase(
      CoroutineDispatcher scope, OrderRepository cancelReasonSource) {
    // Throws a NullPointerException if the module yields null, so callers can rely on a non-null
    // use case.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetAvailableCancelReasonUseCase(scope, cancelReasonSource));
  }
}
