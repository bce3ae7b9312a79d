/*
 * Obtains a SetRideTypesUseCase from UseCaseModule.INSTANCE using a dispatcher and a
 * DriverApiImpl, both resolved when get() runs. A null module result becomes a
 * NullPointerException. create() and the constructor only store the two providers.
 */
package app.di2;

import app.driver.repository.DriverApiImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import usecase.SetRideTypesUseCase;

public final class SetRideTypesUseCaseFactory implements Factory<SetRideTypesUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * rideTypeRepository is typed to DriverApiImpl, so a provider of that exact type is required
   * here.
   */
  private final Provider<DriverApiImpl> rideTypeRepository;

  public SetRideTypesUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
                                    Provider<DriverApiImpl> rideTypeRepository) {
    this.dispatcher = dispatcher;
    this.rideTypeRepository = rideTypeRepository;
  }

  @Override
  public SetRideTypesUseCase get() {
    return provideSetRideTypesUseCase(dispatcher.get(), rideTypeRepository.get());
  }

  public static SetRideTypesUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverApiImpl> rideTypeRepository) {
    return new SetRideTypesUseCaseFactory(dispatcher, rideTypeRepository);
  }

  public static SetRideTypesUseCase provideSetRideTypesUseCase(CoroutineDispatcher dispatcher,
      DriverApiImpl rideTypeRepository) {
    // The module receives the two values unchanged; this method adds only the non-null check.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSetRideTypesUseCase(dispatcher, rideTypeRepository));
  }
}
