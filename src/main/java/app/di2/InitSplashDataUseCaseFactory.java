/*
 * Assembles InitSplashDataUseCase for Dagger. get() asks each of the six providers once, in
 * declaration order, and passes the values to the static provides method. That method forwards
 * them to UseCaseModule and throws NullPointerException if the module returns null. The factory
 * stores only providers, so it can serve repeated get() calls.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.DriverFetchUseCase;
import driver.usecase.FetchAppVersionUseCase;
import app.inbox.CheckMaintenanceUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import app.driver.repository.DriverRemoteDataSource;
import app.driver.splash.InitSplashDataUseCase;
import usecase.NearbyRidesUseCase2;

/**
 * Supplies InitSplashDataUseCase from five collaborators plus a CoroutineDispatcher value. Every get() resolves
 * all six providers, so each call can build a wide graph of repositories and use cases unless
 * those providers are scoped.
 */
public final class InitSplashDataUseCaseFactory implements Factory<InitSplashDataUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Provider of DriverRemoteDataSource, the module's second argument.
   */
  private final Provider<DriverRemoteDataSource> authProvider;

  /**
   * Provider of FetchAppVersionUseCase, the module's third argument.
   */
  private final Provider<FetchAppVersionUseCase> contactProvider;

  /**
   * Provider of DriverFetchUseCase, the module's fourth argument.
   */
  private final Provider<DriverFetchUseCase> driverProvider;

  /**
   * Provider of NearbyRidesUseCase2, the module's fifth argument.
   */
  private final Provider<NearbyRidesUseCase2> pendingProvider;

  /**
   * Provider of CheckMaintenanceUseCase, the module's sixth argument.
   */
  private final Provider<CheckMaintenanceUseCase> tutorialProvider;

  public InitSplashDataUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRemoteDataSource> authProvider,
      Provider<FetchAppVersionUseCase> contactProvider,
      Provider<DriverFetchUseCase> driverProvider,
      Provider<NearbyRidesUseCase2> pendingProvider,
      Provider<CheckMaintenanceUseCase> tutorialProvider) {
    this.dispatcher = dispatcher;
    this.authProvider = authProvider;
    this.contactProvider = contactProvider;
    this.driverProvider = driverProvider;
    this.pendingProvider = pendingProvider;
    this.tutorialProvider = tutorialProvider;
  }

  @Override
  public InitSplashDataUseCase get() {
    // An exception in any provider ends the call before the later providers run. For example, if
    // contactProvider throws, driverProvider, pendingProvider and tutorialProvider are never
    // asked.
    return providesInitSplashDataUseCase(dispatcher.get(), authProvider.get(), contactProvider.get(), driverProvider.get(), pendingProvider.get(), tutorialProvider.get());
  }

  public static InitSplashDataUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRemoteDataSource> authProvider,
      Provider<FetchAppVersionUseCase> contactProvider,
      Provider<DriverFetchUseCase> driverProvider,
      Provider<NearbyRidesUseCase2> pendingProvider,
      Provider<CheckMaintenanceUseCase> tutorialProvider) {
    return new InitSplashDataUseCaseFactory(dispatcher, authProvider, contactProvider, driverProvider, pendingProvider, tutorialProvider);
  }

  /**
   * The six parameter types are all distinct, so the compiler catches any reordering of the
   * arguments.
   */
  public static InitSplashDataUseCase providesInitSplashDataUseCase(CoroutineDispatcher dispatcher,
      DriverRemoteDataSource authProvider, FetchAppVersionUseCase contactProvider,
      DriverFetchUseCase driverProvider, NearbyRidesUseCase2 pendingProvider,
      CheckMaintenanceUseCase tutorialProvider) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesInitSplashDataUseCase(dispatcher, authProvider, contactProvider, driverProvider, pendingProvider, tutorialProvider));
  }
}
