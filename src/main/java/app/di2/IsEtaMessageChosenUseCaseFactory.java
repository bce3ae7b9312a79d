package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.delivery.IsEtaMessageChosenUseCase;
import javax.inject.Provider;
import app.driver.repository.OrderRepository;

/**
 * Keeps no cached use case; each get() resolves the CoroutineDispatcher and OrderRepository providers and calls
 * the module again.
 */
public final class IsEtaMessageChosenUseCaseFactory implements Factory<IsEtaMessageChosenUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

  private final Provider<OrderRepository> appStateProvider;

  public IsEtaMessageChosenUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<OrderRepository> appStateProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public IsEtaMessageChosenUseCase get() {
    // Arguments are evaluated left to right, so the CoroutineDispatcher provider is resolved before the repository
    // provider.
    return provideIsEtaMessageChosenUseCase(dispatcherProvider.get(), appStateProvider.get());
  }

  public static IsEtaMessageChosenUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<OrderRepository> appStateProvider) {
    return new IsEtaMessageChosenUseCaseFactory(dispatcherProvider, appStateProvider);
  }

  public static IsEtaMessageChosenUseCase provideIsEtaMessageChosenUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, OrderRepository appState) {
    // Fails with NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideIsEtaMessageChosenUseCase(dispatcher, appState));
  }
}
