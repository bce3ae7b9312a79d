/*
 * Supplies GetProfilePictureDocumentUseCase by passing a dispatcher and a DriverRepositoryImpl to
 * UseCaseModule.providesGetProfilePictureDocumentUseCase. It takes the same two input types as
 * SubmitProfilePictureDocumentUseCaseFactory.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.driver.repository.DriverRepositoryImpl;
import driver.usecase.GetProfilePictureDocumentUseCase;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetProfilePictureDocumentUseCaseFactory implements Factory<GetProfilePictureDocumentUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<DriverRepositoryImpl> repository;

  public GetProfilePictureDocumentUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> repository) {
    this.dispatcher = dispatcher;
    this.repository = repository;
  }

  /**
   * Returns a new factory on each call, unlike CityDataToDomainMapperFactory, which shares one
   * instance.
   */
  public static GetProfilePictureDocumentUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher, Provider<DriverRepositoryImpl> repository) {
    return new GetProfilePictureDocumentUseCaseFactory(dispatcher, repository);
  }

  public static GetProfilePictureDocumentUseCase providesGetProfilePictureDocumentUseCase(
      CoroutineDispatcher dispatcher, DriverRepositoryImpl repository) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetProfilePictureDocumentUseCase(dispatcher, repository));
  }

  @Override
  public GetProfilePictureDocumentUseCase get() {
    // Consults both providers afresh on every call; no use case is kept between calls.
    return providesGetProfilePictureDocumentUseCase(dispatcher.get(), repository.get());
  }
}
