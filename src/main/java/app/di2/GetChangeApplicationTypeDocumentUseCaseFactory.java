/*
 * Supplies GetChangeApplicationTypeDocumentUseCase from a coroutine dispatcher and a
 * DriverRepositoryImpl. get() resolves the two stored providers, dispatcher first, and passes them
 * to the static method. That method calls UseCaseModule and throws NullPointerException if the
 * module returns null.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.GetChangeApplicationTypeDocumentUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetChangeApplicationTypeDocumentUseCaseFactory implements Factory<GetChangeApplicationTypeDocumentUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Typed to the concrete DriverRepositoryImpl rather than an interface, so the graph must hold a
   * binding for that class itself.
   */
  private final Provider<DriverRepositoryImpl> documentSource;

  public GetChangeApplicationTypeDocumentUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> documentSource) {
    this.dispatcher = dispatcher;
    this.documentSource = documentSource;
  }

  @Override
  public GetChangeApplicationTypeDocumentUseCase get() {
    return providesGetChangeApplicationTypeDocumentUseCase(dispatcher.get(), documentSource.get());
  }

  public static GetChangeApplicationTypeDocumentUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher, Provider<DriverRepositoryImpl> documentSource) {
    return new GetChangeApplicationTypeDocumentUseCaseFactory(dispatcher, documentSource);
  }

  public static GetChangeApplicationTypeDocumentUseCase providesGetChangeApplicationTypeDocumentUseCase(
      CoroutineDispatcher dispatcher, DriverRepositoryImpl documentSource) {
    // Callers can use this directly without a factory instance and get the same null check.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetChangeApplicationTypeDocumentUseCase(dispatcher, documentSource));
  }
}
