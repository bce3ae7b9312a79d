/*
 * Provides a SendDriverDocumentUseCase: get() resolves a dispatcher and a DriverRepositoryImpl and
 * passes them to UseCaseModule.INSTANCE through providesUploadDocumentUseCase. That method throws
 * NullPointerException on a null result. Nothing is cached, so each get() resolves both providers
 * again.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.SendDriverDocumentUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class UploadDocumentUseCaseFactory implements Factory<SendDriverDocumentUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * policyStore holds the DriverRepositoryImpl provider, whose value is passed unchanged as the
   * module's second argument.
   */
  private final Provider<DriverRepositoryImpl> policyStore;

  public UploadDocumentUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
                                      Provider<DriverRepositoryImpl> policyStore) {
    this.dispatcher = dispatcher;
    this.policyStore = policyStore;
  }

  @Override
  public SendDriverDocumentUseCase get() {
    return providesUploadDocumentUseCase(dispatcher.get(), policyStore.get());
  }

  public static UploadDocumentUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> policyStore) {
    return new UploadDocumentUseCaseFactory(dispatcher, policyStore);
  }

  public static SendDriverDocumentUseCase providesUploadDocumentUseCase(
      CoroutineDispatcher dispatcher, DriverRepositoryImpl policyStore) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesUploadDocumentUseCase(dispatcher, policyStore));
  }
}
