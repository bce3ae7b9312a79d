/*
 * Creates a GetReverseGeocodeUseCase from a CoroutineDispatcher and a PlaceRepositoryImpl by
 * calling UseCaseModule.providesGetReverseGeocodeUseCase. get() resolves both providers on each
 * call and routes them through the static method, which rejects a null result.
 */
package app.di2;

import app.driver.repository.PlaceRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import location2.GetReverseGeocodeUseCase;

public final class ReverseGeocodeUseCaseFactory implements Factory<GetReverseGeocodeUseCase> {
  private final Provider<CoroutineDispatcher> scope;

  /**
   * Provides the concrete PlaceRepositoryImpl, which the module receives as its second argument.
   */
  private final Provider<PlaceRepositoryImpl> repository;

  public ReverseGeocodeUseCaseFactory(Provider<CoroutineDispatcher> scope, Provider<PlaceRepositoryImpl> repository) {
    this.scope = scope;
    this.repository = repository;
  }

  @Override
  public GetReverseGeocodeUseCase get() {
    // The dispatcher is resolved first, then the repository. No result is cached.
    return providesGetReverseGeocodeUseCase(scope.get(), repository.get());
  }

  public static ReverseGeocodeUseCaseFactory create(Provider<CoroutineDispatcher> scope,
      Provider<PlaceRepositoryImpl> repository) {
    return new ReverseGeocodeUseCaseFactory(scope, repository);
  }

  public static GetReverseGeocodeUseCase providesGetReverseGeocodeUseCase(CoroutineDispatcher scope,
      PlaceRepositoryImpl repository) {
    // A null from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetReverseGeocodeUseCase(scope, repository));
  }
}
