/*
 * Produces GetDriverApplicationContactUseCase from a CoroutineDispatcher, a DriverRepositoryImpl
 * and AppResources. The constructor and create() only keep the providers. get() resolves them and
 * delegates to UseCaseModule, and the static provides method checks that the module did not return
 * null.
 */
package app.di2;

import app.bank.display.AppResources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.GetDriverApplicationContactUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import app.driver.repository.DriverRepositoryImpl;

public final class GetDriverApplicationContactUseCaseFactory implements Factory<GetDriverApplicationContactUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Provider of DriverRepositoryImpl, the module's second argument.
   */
  private final Provider<DriverRepositoryImpl> documentProvider;

  /**
   * Provider of AppResources, the module's third argument.
   */
  private final Provider<AppResources> resourceProvider;

  public GetDriverApplicationContactUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> documentProvider,
      Provider<AppResources> resourceProvider) {
    this.dispatcher = dispatcher;
    this.documentProvider = documentProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public GetDriverApplicationContactUseCase get() {
    // Providers run left to right: CoroutineDispatcher, then DriverRepositoryImpl, then AppResources.
    return providesGetDriverApplicationContactUseCase(dispatcher.get(), documentProvider.get(), resourceProvider.get());
  }

  /**
   * Returns a new factory each time, so repeated calls do not share one factory object.
   */
  public static GetDriverApplicationContactUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher, Provider<DriverRepositoryImpl> documentProvider,
      Provider<AppResources> resourceProvider) {
    return new GetDriverApplicationContactUseCaseFactory(dispatcher, documentProvider, resourceProvider);
  }

  public static GetDriverApplicationContactUseCase providesGetDriverApplicationContactUseCase(
      CoroutineDispatcher dispatcher, DriverRepositoryImpl documentProvider,
      AppResources resourceProvider) {
    // The checked call throws NullPointerException rather than return a null use case.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetDriverApplicationContactUseCase(dispatcher, documentProvider, resourceProvider));
  }
}
