/*
 * Makes PayLiabilityUseCase injectable. The constructor stores two providers, get() resolves them
 * and calls the static provide method, and that method passes the values to UseCaseModule and
 * checks the result for null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.driver.repository.BalanceRepositoryImpl;
import usecase.PayLiabilityUseCase;

/**
 * Builds PayLiabilityUseCase from the CoroutineDispatcher value and the BalanceRepositoryImpl named
 * paymentRepository.
 */
public final class PayLiabilityUseCaseFactory implements Factory<PayLiabilityUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

  /**
   * Supplies the BalanceRepositoryImpl, which is resolved second in each get().
   */
  private final Provider<BalanceRepositoryImpl> paymentRepositoryProvider;

  public PayLiabilityUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<BalanceRepositoryImpl> paymentRepositoryProvider) {
    // The fields are final, so a factory keeps the providers it was created with.
    this.dispatcherProvider = dispatcherProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public PayLiabilityUseCase get() {
    // Both providers are asked on every call, CoroutineDispatcher first.
    return providePayLiabilityUseCase(dispatcherProvider.get(), paymentRepositoryProvider.get());
  }

  public static PayLiabilityUseCaseFactory create(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<BalanceRepositoryImpl> paymentRepositoryProvider) {
    // Stores the providers without resolving any.
    return new PayLiabilityUseCaseFactory(dispatcherProvider, paymentRepositoryProvider);
  }

  /**
   * Can be called directly with ready values, bypassing the providers.
   */
  public static PayLiabilityUseCase providePayLiabilityUseCase(kotlinx.coroutines.CoroutineDispatcher dispatcher,
      BalanceRepositoryImpl paymentRepository) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providePayLiabilityUseCase(dispatcher, paymentRepository));
  }
}
