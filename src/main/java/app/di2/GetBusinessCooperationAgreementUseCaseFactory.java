/*
 * Supplies GetBusinessCooperationAgreementUseCase to the Dagger graph from a coroutine dispatcher
 * and a DriverRepository. The constructor and create() only store the two providers, so nothing is
 * resolved at that point. Each get() pulls both values in argument order and hands them to the
 * static provides method, which delegates to UseCaseModule and rejects a null result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.cyvenor.tada.domain.driver.repository.DriverRepository;
import io.cyvenor.tada.domain.driver.usecase.GetBusinessCooperationAgreementUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetBusinessCooperationAgreementUseCaseFactory implements Factory<GetBusinessCooperationAgreementUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<DriverRepository> driverRepository;

  public GetBusinessCooperationAgreementUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepository> driverRepository) {
    this.dispatcher = dispatcher;
    this.driverRepository = driverRepository;
  }

  @Override
  public GetBusinessCooperationAgreementUseCase get() {
    // Each call resolves both providers again and runs the module method again, because this
    // factory keeps no instance between calls.
    return providesGetBusinessCooperationAgreementUseCase(dispatcher.get(), driverRepository.get());
  }

  public static GetBusinessCooperationAgreementUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher, Provider<DriverRepository> driverRepository) {
    return new GetBusinessCooperationAgreementUseCaseFactory(dispatcher, driverRepository);
  }

  public static GetBusinessCooperationAgreementUseCase providesGetBusinessCooperationAgreementUseCase(
      CoroutineDispatcher dispatcher, DriverRepository driverRepository) {
    // A null from the module throws NullPointerException here instead of entering the graph.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetBusinessCooperationAgreementUseCase(dispatcher, driverRepository));
  }
}
