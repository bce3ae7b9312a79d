package app.di2;

import inject.Provider;
import dagger.Factory;
import dagger.Preconditions;
import io.cyvenor.tada.domain.driver.repository.DriverRepository;
import driver.usecase2.GetPetServiceToggleTooltipStatusUseCase;
import kotlinx.coroutines.L_2;

public final class GetPetServiceToggleTooltipStatusUseCaseFactory implements Factory<GetPetServiceToggleTooltipStatusUseCase> {
  private final Provider<L_2> dispatcher;

  private final Provider<DriverRepository> repository;

  /**
   * Only stores the providers. Neither is resolved until get(), so building this factory never
   * creates a DriverRepository.
   */
  public GetPetServiceToggleTooltipStatusUseCaseFactory(Provider<L_2> dispatcher,
      Provider<DriverRepository> repository) {
    this.dispatcher = dispatcher;
    this.repository = repository;
  }

  public static GetPetServiceToggleTooltipStatusUseCaseFactory create(
      Provider<L_2> dispatcher, Provider<DriverRepository> repository) {
    return new GetPetServiceToggleTooltipStatusUseCaseFactory(dispatcher, repository);
  }

  /**
   * A null from UseCaseModule throws NullPointerException here, so callers only ever receive a
   * non-null use case.
   */
  public static GetPetServiceToggleTooltipStatusUseCase providesGetPetServiceToggleTooltipStatusUseCase(
      L_2 dispatcher, DriverRepository repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetPetServiceToggleTooltipStatusUseCase(dispatcher, repository));
  }

  @Override
  public GetPetServiceToggleTooltipStatusUseCase get() {
    return providesGetPetServiceToggleTooltipStatusUseCase(dispatcher.get(), repository.get());
  }
}
