/*
 * Builds InitSplashAuthUseCase for Dagger. get() resolves the dispatcher, DriverRemoteDataSource
 * and PreferenceStore providers in that order. It passes the values through the static provides
 * method to UseCaseModule, whose result must not be null.
 */
package app.di2;

import app.bank.display.PreferenceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import app.driver.repository.DriverRemoteDataSource;
import app.driver.splash.InitSplashAuthUseCase;

/**
 * Supplies InitSplashAuthUseCase from a CoroutineDispatcher value, DriverRemoteDataSource and PreferenceStore.
 * Nothing is cached, so each get() resolves all three providers.
 */
public final class InitSplashAuthUseCaseFactory implements Factory<InitSplashAuthUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Provider of DriverRemoteDataSource, the module's second argument.
   */
  private final Provider<DriverRemoteDataSource> authProvider;

  /**
   * Provider of PreferenceStore, the module's third argument.
   */
  private final Provider<PreferenceStore> tokenProvider;

  /**
   * Keeps the provider references as given and checks none of them here. A null provider only
   * surfaces when get() calls it.
   */
  public InitSplashAuthUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRemoteDataSource> authProvider, Provider<PreferenceStore> tokenProvider) {
    this.dispatcher = dispatcher;
    this.authProvider = authProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public InitSplashAuthUseCase get() {
    return providesInitSplashAuthUseCase(dispatcher.get(), authProvider.get(), tokenProvider.get());
  }

  /**
   * Returns a new factory that stores the three providers without calling them.
   */
  public static InitSplashAuthUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRemoteDataSource> authProvider, Provider<PreferenceStore> tokenProvider) {
    return new InitSplashAuthUseCaseFactory(dispatcher, authProvider, tokenProvider);
  }

  public static InitSplashAuthUseCase providesInitSplashAuthUseCase(CoroutineDispatcher dispatcher,
      DriverRemoteDataSource authProvider, PreferenceStore tokenProvider) {
    // A null module result surfaces here as a NullPointerException rather than later, where the
    // use case is used.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesInitSplashAuthUseCase(dispatcher, authProvider, tokenProvider));
  }
}
