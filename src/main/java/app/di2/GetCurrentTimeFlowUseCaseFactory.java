/*
 * Supplies a GetCurrentTimeFlowUseCase, which UseCaseModule builds from a CoroutineDispatcher and
 * a TimeSource. Each get() resolves both providers anew.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import time.TimeSource;
import time.usecase.GetCurrentTimeFlowUseCase;

public final class GetCurrentTimeFlowUseCaseFactory implements Factory<GetCurrentTimeFlowUseCase> {
  private final Provider<CoroutineDispatcher> scopeProvider;

  /**
   * This provider yields a TimeSource, which is passed to the module as its second argument.
   */
  private final Provider<TimeSource> repositoryProvider;

  public GetCurrentTimeFlowUseCaseFactory(Provider<CoroutineDispatcher> scopeProvider,
      Provider<TimeSource> repositoryProvider) {
    this.scopeProvider = scopeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetCurrentTimeFlowUseCase get() {
    // The dispatcher is resolved first and the TimeSource second, and both are looked up again on
    // every call.
    return providesGetCurrentTimeFlowUseCase(scopeProvider.get(), repositoryProvider.get());
  }

  public static GetCurrentTimeFlowUseCaseFactory create(
      Provider<CoroutineDispatcher> scopeProvider, Provider<TimeSource> repositoryProvider) {
    return new GetCurrentTimeFlowUseCaseFactory(scopeProvider, repositoryProvider);
  }

  public static GetCurrentTimeFlowUseCase providesGetCurrentTimeFlowUseCase(
      CoroutineDispatcher scope, TimeSource repository) {
    // A null from the module becomes a NullPointerException, so no null use case is injected.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetCurrentTimeFlowUseCase(scope, repository));
  }
}
