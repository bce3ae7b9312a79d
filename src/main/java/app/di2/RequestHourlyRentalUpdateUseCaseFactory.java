/*
 * Builds HourlyRentalUpdateUseCase from a coroutine dispatcher and a CarRentalApi, both resolved
 * from providers and passed to UseCaseModule.INSTANCE. The use case is handed the API type
 * directly, with no repository in between.
 */
package app.di2;

import carrental.CarRentalApi;
import app.document.usecase.HourlyRentalUpdateUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RequestHourlyRentalUpdateUseCaseFactory implements Factory<HourlyRentalUpdateUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher;

  /**
   * Supplies the CarRentalApi; it is only called from get().
   */
  private final Provider<CarRentalApi> firstProvider;

  public RequestHourlyRentalUpdateUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher,
      Provider<CarRentalApi> firstProvider) {
    this.dispatcher = dispatcher;
    this.firstProvider = firstProvider;
  }

  /**
   * Resolves both providers each call and delegates to the static method, which holds the null
   * check.
   */
  @Override
  public HourlyRentalUpdateUseCase get() {
    return provideRequestHourlyRentalUpdateUseCase(dispatcher.get(), firstProvider.get());
  }

  public static RequestHourlyRentalUpdateUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher, Provider<CarRentalApi> firstProvider) {
    return new RequestHourlyRentalUpdateUseCaseFactory(dispatcher, firstProvider);
  }

  /**
   * Throws NullPointerException if the module yields null.
   */
  public static HourlyRentalUpdateUseCase provideRequestHourlyRentalUpdateUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, CarRentalApi carRentalApi) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideRequestHourlyRentalUpdateUseCase(dispatcher, carRentalApi));
  }
}
