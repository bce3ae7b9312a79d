/*
 * Supplies GetPetServiceToggleTooltipStatusUseCase from a dispatcher and the domain
 * DriverRepository type, calling UseCaseModule.providesGetPetServiceToggleTooltipStatusUseCase on
 * every get() with freshly resolved values.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.cyvenor.tada.domain.driver.repository.DriverRepository;
import driver.usecase2.GetPetServiceToggleTooltipStatusUseCase;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetPetServiceToggleTooltipStatusUseCaseFactory implements Factory<GetPetServiceToggleTooltipStatusUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Uses the domain DriverRepository type rather than DriverRepositoryImpl. This is the same
   * dependency that DownloadWithholdingTaxCertificateUseCaseFactory takes, so both factories rely
   * on one binding of that type.
   */
  private final Provider<DriverRepository> repository;

  public GetPetServiceToggleTooltipStatusUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepository> repository) {
    this.dispatcher = dispatcher;
    this.repository = repository;
  }

  public static GetPetServiceToggleTooltipStatusUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher, Provider<DriverRepository> repository) {
    return new GetPetServiceToggleTooltipStatusUseCaseFactory(dispatcher, repository);
  }

  public static GetPetServiceToggleTooltipStatusUseCase providesGetPetServiceToggleTooltipStatusUseCase(
      CoroutineDispatcher dispatcher, DriverRepository repository) {
    // Turns a null return from the module into a NullPointerException before it reaches the
    // caller.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetPetServiceToggleTooltipStatusUseCase(dispatcher, repository));
  }

  @Override
  public GetPetServiceToggleTooltipStatusUseCase get() {
    // Resolves the dispatcher before the repository; each call repeats both lookups and the module
    // call.
    return providesGetPetServiceToggleTooltipStatusUseCase(dispatcher.get(), repository.get());
  }
}
