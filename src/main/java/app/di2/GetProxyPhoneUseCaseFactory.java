/*
 * Supplies GetProxyPhoneUseCase. Each get() resolves a CoroutineDispatcher and an OrderRepository,
 * hands them to UseCaseModule.provideGetProxyPhoneUseCase, and returns its result after a non-null
 * check.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import app.driver.repository.OrderRepository;
import ride.usecase.GetProxyPhoneUseCase;

public final class GetProxyPhoneUseCaseFactory implements Factory<GetProxyPhoneUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Yields the OrderRepository, the module's second argument.
   */
  private final Provider<OrderRepository> proxyPhoneProvider;

  public GetProxyPhoneUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<OrderRepository> proxyPhoneProvider) {
    this.dispatcher = dispatcher;
    this.proxyPhoneProvider = proxyPhoneProvider;
  }

  @Override
  public GetProxyPhoneUseCase get() {
    // The dispatcher provider is called first. If it throws, the OrderRepository provider is never
    // asked.
    return provideGetProxyPhoneUseCase(dispatcher.get(), proxyPhoneProvider.get());
  }

  public static GetProxyPhoneUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<OrderRepository> proxyPhoneProvider) {
    return new GetProxyPhoneUseCaseFactory(dispatcher, proxyPhoneProvider);
  }

  public static GetProxyPhoneUseCase provideGetProxyPhoneUseCase(CoroutineDispatcher dispatcher,
      OrderRepository proxyPhoneProvider) {
    // A null result from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetProxyPhoneUseCase(dispatcher, proxyPhoneProvider));
  }
}
