/*
 * Makes GetIrasDescriptionUseCase available to injection. get() resolves both providers on each
 * call and delegates to the static provides method, which calls UseCaseModule and checks the
 * result.
 */
package app.di2;

import balance.usecase.GetIrasDescriptionUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.driver.repository.BalanceRepositoryImpl;

/**
 * Builds GetIrasDescriptionUseCase from the CoroutineDispatcher value and the BalanceRepositoryImpl the
 * paymentRepository provider supplies.
 */
public final class GetIrasDescriptionUseCaseFactory implements Factory<GetIrasDescriptionUseCase> {
  /**
   * Resolved first on each get(), since Java evaluates arguments left to right.
   */
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

  private final Provider<BalanceRepositoryImpl> paymentRepositoryProvider;

  public GetIrasDescriptionUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<BalanceRepositoryImpl> paymentRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public GetIrasDescriptionUseCase get() {
    // No instance is cached, so every call asks the module again.
    return providesGetIrasDescriptionUseCase(dispatcherProvider.get(), paymentRepositoryProvider.get());
  }

  public static GetIrasDescriptionUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<BalanceRepositoryImpl> paymentRepositoryProvider) {
    // Only stores the providers; nothing is resolved until get().
    return new GetIrasDescriptionUseCaseFactory(dispatcherProvider, paymentRepositoryProvider);
  }

  /**
   * Can be called with ready values to bypass the providers.
   */
  public static GetIrasDescriptionUseCase providesGetIrasDescriptionUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, BalanceRepositoryImpl paymentRepository) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetIrasDescriptionUseCase(dispatcher, paymentRepository));
  }
}
