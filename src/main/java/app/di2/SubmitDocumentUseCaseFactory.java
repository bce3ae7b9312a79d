/*
 * Builds SubmitDocumentUseCase from three values resolved on each get(): a dispatcher, a
 * DriverRepositoryImpl and a DriverEventLogger, passed to
 * UseCaseModule.providesSubmitDocumentUseCase.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.driver.repository.DriverRepositoryImpl;
import app.telemetry.DriverEventLogger;
import driver.usecase.SubmitDocumentUseCase;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * documentStorage holds a DriverEventLogger. The module receives it as the third argument, after
 * the CoroutineDispatcher value and the DriverRepositoryImpl.
 */
public final class SubmitDocumentUseCaseFactory implements Factory<SubmitDocumentUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<DriverRepositoryImpl> repository;

  /**
   * Named documentStorage; its type, DriverEventLogger, is what the graph must bind.
   */
  private final Provider<DriverEventLogger> documentStorage;

  public SubmitDocumentUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> repository, Provider<DriverEventLogger> documentStorage) {
    this.dispatcher = dispatcher;
    this.repository = repository;
    this.documentStorage = documentStorage;
  }

  /**
   * Each call returns a new factory that holds the three providers unresolved.
   */
  public static SubmitDocumentUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> repository, Provider<DriverEventLogger> documentStorage) {
    return new SubmitDocumentUseCaseFactory(dispatcher, repository, documentStorage);
  }

  public static SubmitDocumentUseCase providesSubmitDocumentUseCase(
      CoroutineDispatcher dispatcher, DriverRepositoryImpl repository,
      DriverEventLogger documentStorage) {
    // The three argument types all differ, so a reordered call would not compile. A null module
    // result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesSubmitDocumentUseCase(dispatcher, repository, documentStorage));
  }

  @Override
  public SubmitDocumentUseCase get() {
    // Providers run left to right, so the logger is resolved last and is skipped if an earlier
    // provider throws.
    return providesSubmitDocumentUseCase(dispatcher.get(), repository.get(), documentStorage.get());
  }
}
