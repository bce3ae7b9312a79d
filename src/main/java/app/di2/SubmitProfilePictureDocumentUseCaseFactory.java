/*
 * Supplies SubmitProfilePictureDocumentUseCase by passing a dispatcher and a DriverRepositoryImpl
 * to UseCaseModule.providesSubmitProfilePictureDocumentUseCase. It takes the same two input types
 * as GetProfilePictureDocumentUseCaseFactory.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.driver.repository.DriverRepositoryImpl;
import driver.usecase.SubmitProfilePictureDocumentUseCase;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SubmitProfilePictureDocumentUseCaseFactory implements Factory<SubmitProfilePictureDocumentUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Typed to the concrete DriverRepositoryImpl, so the graph must bind that class directly.
   */
  private final Provider<DriverRepositoryImpl> repository;

  public SubmitProfilePictureDocumentUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> repository) {
    this.dispatcher = dispatcher;
    this.repository = repository;
  }

  public static SubmitProfilePictureDocumentUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher, Provider<DriverRepositoryImpl> repository) {
    return new SubmitProfilePictureDocumentUseCaseFactory(dispatcher, repository);
  }

  public static SubmitProfilePictureDocumentUseCase providesSubmitProfilePictureDocumentUseCase(
      CoroutineDispatcher dispatcher, DriverRepositoryImpl repository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesSubmitProfilePictureDocumentUseCase(dispatcher, repository));
  }

  @Override
  public SubmitProfilePictureDocumentUseCase get() {
    // Reads both providers on every call in field order; the result is not cached.
    return providesSubmitProfilePictureDocumentUseCase(dispatcher.get(), repository.get());
  }
}
