/*
 * Produces a TogglePetServiceAvailableUseCase by resolving a coroutine dispatcher and a
 * DriverRepository and passing them to UseCaseModule.INSTANCE.providesSetPetServiceActiveUseCase.
 * The result passes through a non-null check before get() returns it.
 */
package app.di2;

import io.cyvenor.tada.domain.driver.repository.DriverRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import driver.usecase2.TogglePetServiceAvailableUseCase;

public final class SetPetServiceActiveUseCaseFactory implements Factory<TogglePetServiceAvailableUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher;

  /**
   * Typed to the domain DriverRepository interface, so whichever binding exists for that type is
   * used.
   */
  private final Provider<DriverRepository> repositoryProvider;

  public SetPetServiceActiveUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher,
      Provider<DriverRepository> repositoryProvider) {
    this.dispatcher = dispatcher;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Both providers are resolved on every call; nothing is cached.
   */
  @Override
  public TogglePetServiceAvailableUseCase get() {
    return providesSetPetServiceActiveUseCase(dispatcher.get(), repositoryProvider.get());
  }

  public static SetPetServiceActiveUseCaseFactory create(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher,
      Provider<DriverRepository> repositoryProvider) {
    return new SetPetServiceActiveUseCaseFactory(dispatcher, repositoryProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static TogglePetServiceAvailableUseCase providesSetPetServiceActiveUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, DriverRepository repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesSetPetServiceActiveUseCase(dispatcher, repository));
  }
}
