/*
 * Builds SetPetServiceToggleTooltipStatusUseCase by resolving a coroutine dispatcher and a
 * DriverRepository and handing them to UseCaseModule.INSTANCE, which does the actual construction.
 * This class adds only the deferred provider lookups and a non-null check on the result.
 */
package app.di2;

import io.cyvenor.tada.domain.driver.repository.DriverRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase2.SetPetServiceToggleTooltipStatusUseCase;
import javax.inject.Provider;

public final class SetPetServiceToggleTooltipStatusUseCaseFactory implements Factory<SetPetServiceToggleTooltipStatusUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher;

  private final Provider<DriverRepository> repositoryProvider;

  /**
   * Stores the providers; neither is called until get().
   */
  public SetPetServiceToggleTooltipStatusUseCaseFactory(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher,
      Provider<DriverRepository> repositoryProvider) {
    this.dispatcher = dispatcher;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The dispatcher is resolved before the repository on every call, with no caching between calls.
   */
  @Override
  public SetPetServiceToggleTooltipStatusUseCase get() {
    return providesSetPetServiceToggleTooltipStatusUseCase(dispatcher.get(), repositoryProvider.get());
  }

  public static SetPetServiceToggleTooltipStatusUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher,
      Provider<DriverRepository> repositoryProvider) {
    return new SetPetServiceToggleTooltipStatusUseCaseFactory(dispatcher, repositoryProvider);
  }

  /**
   * A null from the module throws NullPointerException rather than being returned.
   */
  public static SetPetServiceToggleTooltipStatusUseCase providesSetPetServiceToggleTooltipStatusUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, DriverRepository repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesSetPetServiceToggleTooltipStatusUseCase(dispatcher, repository));
  }
}
