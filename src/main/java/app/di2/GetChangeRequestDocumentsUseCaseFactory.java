/*
 * Supplies the change-request use case from a dispatcher and a DriverRepositoryImpl. Construction
 * and create() only store providers. get() resolves both and forwards them through the static
 * method to UseCaseModule, whose result must be non-null.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.GetChangeRequestsUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The produced type is GetChangeRequestsUseCase, while the factory and module method carry the
 * ChangeRequestDocuments name; Dagger matches bindings by type, not by name.
 */
public final class GetChangeRequestDocumentsUseCaseFactory implements Factory<GetChangeRequestsUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<DriverRepositoryImpl> documentSource;

  public GetChangeRequestDocumentsUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> documentSource) {
    this.dispatcher = dispatcher;
    this.documentSource = documentSource;
  }

  @Override
  public GetChangeRequestsUseCase get() {
    // Pulls fresh values from both providers on every call.
    return providesGetChangeRequestDocumentsUseCase(dispatcher.get(), documentSource.get());
  }

  public static GetChangeRequestDocumentsUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher, Provider<DriverRepositoryImpl> documentSource) {
    return new GetChangeRequestDocumentsUseCaseFactory(dispatcher, documentSource);
  }

  public static GetChangeRequestsUseCase providesGetChangeRequestDocumentsUseCase(
      CoroutineDispatcher dispatcher, DriverRepositoryImpl documentSource) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetChangeRequestDocumentsUseCase(dispatcher, documentSource));
  }
}
