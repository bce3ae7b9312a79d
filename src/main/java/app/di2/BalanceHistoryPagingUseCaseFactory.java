/*
 * Supplies a GetBalanceHistoryUseCase, a type not named after the factory. On every get() it
 * passes a CoroutineDispatcher and a BalanceRepositoryImpl to
 * UseCaseModule.providesBalanceHistoryPagingUseCase.
 */
package app.di2;

import balance.usecase.GetBalanceHistoryUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import app.driver.repository.BalanceRepositoryImpl;

public final class BalanceHistoryPagingUseCaseFactory implements Factory<GetBalanceHistoryUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Provides the BalanceRepositoryImpl that goes to the module as its second argument.
   */
  private final Provider<BalanceRepositoryImpl> historyProvider;

  public BalanceHistoryPagingUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<BalanceRepositoryImpl> historyProvider) {
    this.dispatcher = dispatcher;
    this.historyProvider = historyProvider;
  }

  @Override
  public GetBalanceHistoryUseCase get() {
    // Both providers are asked on each call, and an exception from either propagates before the
    // module is invoked.
    return providesBalanceHistoryPagingUseCase(dispatcher.get(), historyProvider.get());
  }

  public static BalanceHistoryPagingUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher,
      Provider<BalanceRepositoryImpl> historyProvider) {
    return new BalanceHistoryPagingUseCaseFactory(dispatcher, historyProvider);
  }

  public static GetBalanceHistoryUseCase providesBalanceHistoryPagingUseCase(
      CoroutineDispatcher dispatcher, BalanceRepositoryImpl historyProvider) {
    // A null result from the module becomes a NullPointerException here instead of being passed
    // on.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesBalanceHistoryPagingUseCase(dispatcher, historyProvider));
  }
}
