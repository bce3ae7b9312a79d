/*
 * Produces the top-up deeplink use case from a CoroutineDispatcher and a
 * PaymentTopUpRepositoryImpl. The providers are captured at construction and resolved only inside
 * get(). get() delegates to UseCaseModule and null-checks its result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import pay.AbaPayTopUpDeeplinkUseCase;
import app.driver.repository.PaymentTopUpRepositoryImpl;

public final class GetAbaPayTopUpDeeplinkUseCaseFactory implements Factory<AbaPayTopUpDeeplinkUseCase> {
  private final Provider<CoroutineDispatcher> scope;

  /**
   * Depends on the concrete PaymentTopUpRepositoryImpl, so that is the binding the graph must
   * supply.
   */
  private final Provider<PaymentTopUpRepositoryImpl> repository;

  public GetAbaPayTopUpDeeplinkUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<PaymentTopUpRepositoryImpl> repository) {
    this.scope = scope;
    this.repository = repository;
  }

  public static GetAbaPayTopUpDeeplinkUseCaseFactory create(Provider<CoroutineDispatcher> scope,
      Provider<PaymentTopUpRepositoryImpl> repository) {
    return new GetAbaPayTopUpDeeplinkUseCaseFactory(scope, repository);
  }

  public static AbaPayTopUpDeeplinkUseCase providesGetAbaPayTopUpDeeplinkUseCase(
      CoroutineDispatcher scope, PaymentTopUpRepositoryImpl repository) {
    // A null from the module method surfaces as NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetAbaPayTopUpDeeplinkUseCase(scope, repository));
  }

  @Override
  public AbaPayTopUpDeeplinkUseCase get() {
    return providesGetAbaPayTopUpDeeplinkUseCase(scope.get(), repository.get());
  }
}
