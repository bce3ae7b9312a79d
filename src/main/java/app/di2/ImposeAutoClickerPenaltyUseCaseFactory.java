/*
 * Supplies an ImposeAutoClickerPenaltyUseCase, which UseCaseModule builds from a
 * CoroutineDispatcher and a DriverRepository requested by its interface type. The factory keeps
 * the two providers and resolves both each time get() runs.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.cyvenor.tada.domain.driver.repository.DriverRepository;
import driver.usecase2.ImposeAutoClickerPenaltyUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ImposeAutoClickerPenaltyUseCaseFactory implements Factory<ImposeAutoClickerPenaltyUseCase> {
  private final Provider<CoroutineDispatcher> scopeProvider;

  /**
   * Supplies the graph's DriverRepository binding, which goes to the module as its second
   * argument.
   */
  private final Provider<DriverRepository> driverRepositoryProvider;

  public ImposeAutoClickerPenaltyUseCaseFactory(Provider<CoroutineDispatcher> scopeProvider,
      Provider<DriverRepository> driverRepositoryProvider) {
    this.scopeProvider = scopeProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
  }

  @Override
  public ImposeAutoClickerPenaltyUseCase get() {
    // The dispatcher is resolved before the repository, matching the module's signature, and no
    // result is cached.
    return providesImposeAutoClickerPenaltyUseCase(scopeProvider.get(), driverRepositoryProvider.get());
  }

  public static ImposeAutoClickerPenaltyUseCaseFactory create(
      Provider<CoroutineDispatcher> scopeProvider, Provider<DriverRepository> driverRepositoryProvider) {
    return new ImposeAutoClickerPenaltyUseCaseFactory(scopeProvider, driverRepositoryProvider);
  }

  public static ImposeAutoClickerPenaltyUseCase providesImposeAutoClickerPenaltyUseCase(
      CoroutineDispatcher scope, DriverRepository driverRepository) {
    // Throws NullPointerException if the module yields null, so the penalty use case is never
    // injected as null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesImposeAutoClickerPenaltyUseCase(scope, driverRepository));
  }
}
