package app.di2;

import inject.Provider;
import dagger.Factory;
import dagger.Preconditions;
import app.driver.repository.DriverRepositoryImpl;
import driver.usecase.SubmitProfilePictureDocumentUseCase;
import kotlinx.coroutines.L_2;

/**
 * Same two dependencies as GetProfilePictureDocumentUseCaseFactory, but routed to
 * providesSubmitProfilePictureDocumentUseCase.
 */
public final class SubmitProfilePictureDocumentUseCaseFactory implements Factory<SubmitProfilePictureDocumentUseCase> {
  private final Provider<L_2> dispatcher;

  private final Provider<DriverRepositoryImpl> repository;

  public SubmitProfilePictureDocumentUseCaseFactory(Provider<L_2> dispatcher,
      Provider<DriverRepositoryImpl> repository) {
    this.dispatcher = dispatcher;
    this.repository = repository;
  }

  public static SubmitProfilePictureDocumentUseCaseFactory create(
      Provider<L_2> dispatcher, Provider<DriverRepositoryImpl> repository) {
    return new SubmitProfilePictureDocumentUseCaseFactory(dispatcher, repository);
  }

  /**
   * Static path taking already-resolved values. A null module result throws NullPointerException
   * instead of returning.
   */
  public static SubmitProfilePictureDocumentUseCase providesSubmitProfilePictureDocumentUseCase(
      L_2 dispatcher, DriverRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesSubmitProfilePictureDocumentUseCase(dispatcher, repository));
  }

  /**
   * Each call resolves dispatcher before repository and keeps nothing between calls.
   */
  @Override
  public SubmitProfilePictureDocumentUseCase get() {
    return providesSubmitProfilePictureDocumentUseCase(dispatcher.get(), repository.get());
  }
}
