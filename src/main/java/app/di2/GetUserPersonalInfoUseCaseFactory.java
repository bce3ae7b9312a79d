/*
 * Supplies GetUserPersonalInfoUseCase from a coroutine dispatcher and a DriverRepository
 * interface. The stored providers are resolved on each get() and passed to the static method. That
 * method forwards them to UseCaseModule and checks the result for null.
 */
package app.di2;

import app.usecase.GetUserPersonalInfoUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.cyvenor.tada.domain.driver.repository.DriverRepository;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetUserPersonalInfoUseCaseFactory implements Factory<GetUserPersonalInfoUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<DriverRepository> driverRepository;

  public GetUserPersonalInfoUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepository> driverRepository) {
    this.dispatcher = dispatcher;
    this.driverRepository = driverRepository;
  }

  @Override
  public GetUserPersonalInfoUseCase get() {
    // Two calls mean two module invocations; whether the dependencies themselves are shared
    // depends on how their providers are scoped.
    return providesGetUserPersonalInfoUseCase(dispatcher.get(), driverRepository.get());
  }

  public static GetUserPersonalInfoUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepository> driverRepository) {
    return new GetUserPersonalInfoUseCaseFactory(dispatcher, driverRepository);
  }

  public static GetUserPersonalInfoUseCase providesGetUserPersonalInfoUseCase(
      CoroutineDispatcher dispatcher, DriverRepository driverRepository) {
    // Usable directly by callers that already hold both values.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetUserPersonalInfoUseCase(dispatcher, driverRepository));
  }
}
