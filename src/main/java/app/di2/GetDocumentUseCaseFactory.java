/*
 * Supplies GetDriverDocumentUseCase. On each get() it resolves a CoroutineDispatcher and a
 * DriverRepositoryImpl and passes them to UseCaseModule.providesGetDocumentUseCase, whose result
 * is rejected with NullPointerException if it is null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.GetDriverDocumentUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import app.driver.repository.DriverRepositoryImpl;

public final class GetDocumentUseCaseFactory implements Factory<GetDriverDocumentUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Provides the DriverRepositoryImpl, the module's second argument.
   */
  private final Provider<DriverRepositoryImpl> documentProvider;

  public GetDocumentUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> documentProvider) {
    this.dispatcher = dispatcher;
    this.documentProvider = documentProvider;
  }

  @Override
  public GetDriverDocumentUseCase get() {
    return providesGetDocumentUseCase(dispatcher.get(), documentProvider.get());
  }

  public static GetDocumentUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> documentProvider) {
    // Each call yields a new factory. Two factories built from the same providers still share
    // whatever scoping those providers have.
    return new GetDocumentUseCaseFactory(dispatcher, documentProvider);
  }

  public static GetDriverDocumentUseCase providesGetDocumentUseCase(CoroutineDispatcher dispatcher,
      DriverRepositoryImpl documentProvider) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetDocumentUseCase(dispatcher, documentProvider));
  }
}
