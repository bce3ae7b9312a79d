/*
 * Creates a CheckForgeryUseCase for injection from a CoroutineDispatcher and a
 * PlayIntegrityApiImpl. Both providers are resolved on each get() and passed to UseCaseModule
 * through the static provide method.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.integrity.CheckForgeryUseCase;
import javax.inject.Provider;
import app.driver.repository.PlayIntegrityApiImpl;

public final class CheckForgeryUseCaseFactory implements Factory<CheckForgeryUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

  /**
   * Supplies the PlayIntegrityApiImpl that is handed to the module as forgeryRepository.
   */
  private final Provider<PlayIntegrityApiImpl> forgeryRepositoryProvider;

  public CheckForgeryUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<PlayIntegrityApiImpl> forgeryRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.forgeryRepositoryProvider = forgeryRepositoryProvider;
  }

  @Override
  public CheckForgeryUseCase get() {
    // Makes a fresh module call per get(); the factory holds no use case itself.
    return provideCheckForgeryUseCase(dispatcherProvider.get(), forgeryRepositoryProvider.get());
  }

  public static CheckForgeryUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<PlayIntegrityApiImpl> forgeryRepositoryProvider) {
    // Only stores the providers, and no dependency is resolved until get() runs.
    return new CheckForgeryUseCaseFactory(dispatcherProvider, forgeryRepositoryProvider);
  }

  public static CheckForgeryUseCase provideCheckForgeryUseCase(kotlinx.coroutines.CoroutineDispatcher dispatcher,
      PlayIntegrityApiImpl forgeryRepository) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideCheckForgeryUseCase(dispatcher, forgeryRepository));
  }
}
