package app.di2;

import inject.Provider;
import dagger.Factory;
import dagger.Preconditions;
import app.driver.repository.DriverRepositoryImpl;
import driver.usecase.GetProfilePictureDocumentUseCase;
import kotlinx.coroutines.L_2;

/**
 * Reads through the concrete DriverRepositoryImpl. The graph must bind that class, not only an
 * interface.
 */
public final class GetProfilePictureDocumentUseCaseFactory implements Factory<GetProfilePictureDocumentUseCase> {
  private final Provider<L_2> dispatcher;

  private final Provider<DriverRepositoryImpl> repository;

  public GetProfilePictureDocumentUseCaseFactory(Provider<L_2> dispatcher,
      Provider<DriverRepositoryImpl> repository) {
    this.dispatcher = dispatcher;
    this.repository = repository;
  }

  public static GetProfilePictureDocumentUseCaseFactory create(
      Provider<L_2> dispatcher, Provider<DriverRepositoryImpl> repository) {
    return new GetProfilePictureDocumentUseCaseFactory(dispatcher, repository);
  }

  /**
   * Static entry that bypasses the providers. A null from UseCaseModule is rejected with
   * NullPointerException.
   */
  public static GetProfilePictureDocumentUseCase providesGetProfilePictureDocumentUseCase(
      L_2 dispatcher, DriverRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetProfilePictureDocumentUseCase(dispatcher, repository));
  }

  /**
   * No caching: each call resolves both providers and builds through the module again.
   */
  @Override
  public GetProfilePictureDocumentUseCase get() {
    return providesGetProfilePictureDocumentUseCase(dispatcher.get(), repository.get());
  }
}
