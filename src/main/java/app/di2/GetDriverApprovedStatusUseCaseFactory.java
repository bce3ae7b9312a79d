/*
 * Wires GetDriverApprovedStatusUseCase for Dagger, with data flowing one way. The constructor
 * stores the providers, and get() reads them in declaration order. The values go to the static
 * provides method, which forwards them to UseCaseModule and rejects a null result with
 * NullPointerException. Because the factory holds only providers, it can serve any number of get()
 * calls.
 */
package app.di2;

import app.bank.display.AppResources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.GetDriverApprovedStatusUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import app.driver.repository.DriverRepositoryImpl;
import app.driver.repository.InboxRepositoryImpl;
import app.driver.repository.OrderRepository;
import app.compose.util.LocalizedStringFormatter;

/**
 * Supplies GetDriverApprovedStatusUseCase, which takes three repositories, AppResources and
 * LocalizedStringFormatter besides a CoroutineDispatcher value. Every get() resolves all six providers, with
 * nothing kept between calls.
 */
public final class GetDriverApprovedStatusUseCaseFactory implements Factory<GetDriverApprovedStatusUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Provider of DriverRepositoryImpl, the module's second argument.
   */
  private final Provider<DriverRepositoryImpl> documentProvider;

  /**
   * Provider of OrderRepository, the module's third argument.
   */
  private final Provider<OrderRepository> paramsProvider;

  /**
   * Provider of InboxRepositoryImpl, the module's fourth argument.
   */
  private final Provider<InboxRepositoryImpl> tutorialProvider;

  /**
   * Provider of AppResources, the module's fifth argument.
   */
  private final Provider<AppResources> resourceProvider;

  /**
   * Provider of LocalizedStringFormatter, the module's sixth argument.
   */
  private final Provider<LocalizedStringFormatter> statusProvider;

  public GetDriverApprovedStatusUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> documentProvider,
      Provider<OrderRepository> paramsProvider, Provider<InboxRepositoryImpl> tutorialProvider,
      Provider<AppResources> resourceProvider, Provider<LocalizedStringFormatter> statusProvider) {
    this.dispatcher = dispatcher;
    this.documentProvider = documentProvider;
    this.paramsProvider = paramsProvider;
    this.tutorialProvider = tutorialProvider;
    this.resourceProvider = resourceProvider;
    this.statusProvider = statusProvider;
  }

  @Override
  public GetDriverApprovedStatusUseCase get() {
    // If any provider throws, the providers after it are not called and the module is never
    // reached. For example, a failure in paramsProvider leaves tutorialProvider, resourceProvider
    // and statusProvider untouched.
    return providesGetDriverApprovedStatusUseCase(dispatcher.get(), documentProvider.get(), paramsProvider.get(), tutorialProvider.get(), resourceProvider.get(), statusProvider.get());
  }

  public static GetDriverApprovedStatusUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher, Provider<DriverRepositoryImpl> documentProvider,
      Provider<OrderRepository> paramsProvider, Provider<InboxRepositoryImpl> tutorialProvider,
      Provider<AppResources> resourceProvider, Provider<LocalizedStringFormatter> statusProvider) {
    return new GetDriverApprovedStatusUseCaseFactory(dispatcher, documentProvider, paramsProvider, tutorialProvider, resourceProvider, statusProvider);
  }

  /**
   * The parameter order is fixed by the module method. Each type is distinct, so reordering the
   * arguments at a call site fails to compile.
   */
  public static GetDriverApprovedStatusUseCase providesGetDriverApprovedStatusUseCase(
      CoroutineDispatcher dispatcher, DriverRepositoryImpl documentProvider,
      OrderRepository paramsProvider, InboxRepositoryImpl tutorialProvider,
      AppResources resourceProvider, LocalizedStringFormatter statusProvider) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetDriverApprovedStatusUseCase(dispatcher, documentProvider, paramsProvider, tutorialProvider, resourceProvider, statusProvider));
  }
}
