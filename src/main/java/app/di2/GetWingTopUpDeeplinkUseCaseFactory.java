/*
 * Supplies a WingTopUpDeeplinkUseCase, which UseCaseModule builds from a CoroutineDispatcher and a
 * PaymentTopUpRepositoryImpl. The factory holds the providers and resolves both whenever get() is
 * invoked.
 */
package app.di2;

import app.driver.repository.PaymentTopUpRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import pay.WingTopUpDeeplinkUseCase;

public final class GetWingTopUpDeeplinkUseCaseFactory implements Factory<WingTopUpDeeplinkUseCase> {
  private final Provider<CoroutineDispatcher> scopeProvider;

  /**
   * Supplies the PaymentTopUpRepositoryImpl, which is the module's second argument.
   */
  private final Provider<PaymentTopUpRepositoryImpl> repositoryProvider;

  public GetWingTopUpDeeplinkUseCaseFactory(Provider<CoroutineDispatcher> scopeProvider,
      Provider<PaymentTopUpRepositoryImpl> repositoryProvider) {
    this.scopeProvider = scopeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WingTopUpDeeplinkUseCase get() {
    // The dispatcher is resolved before the repository, matching
    // providesGetWingTopUpDeeplinkUseCase, and nothing is reused between calls.
    return providesGetWingTopUpDeeplinkUseCase(scopeProvider.get(), repositoryProvider.get());
  }

  public static GetWingTopUpDeeplinkUseCaseFactory create(
      Provider<CoroutineDispatcher> scopeProvider,
      Provider<PaymentTopUpRepositoryImpl> repositoryProvider) {
    return new GetWingTopUpDeeplinkUseCaseFactory(scopeProvider, repositoryProvider);
  }

  public static WingTopUpDeeplinkUseCase providesGetWingTopUpDeeplinkUseCase(
      CoroutineDispatcher scope, PaymentTopUpRepositoryImpl repository) {
    // A null from UseCaseModule turns into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetWingTopUpDeeplinkUseCase(scope, repository));
  }
}
