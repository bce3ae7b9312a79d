/*
 * Supplies UnlinkOauthUseCase from a coroutine dispatcher and a DriverRepositoryImpl. get()
 * resolves both providers and forwards them through the static method to UseCaseModule, which must
 * not return null.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.UnlinkOauthUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class UnlinkOauthUseCaseFactory implements Factory<UnlinkOauthUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * The concrete DriverRepositoryImpl, bound by that class rather than by an interface.
   */
  private final Provider<DriverRepositoryImpl> dataSource;

  public UnlinkOauthUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> dataSource) {
    this.dispatcher = dispatcher;
    this.dataSource = dataSource;
  }

  @Override
  public UnlinkOauthUseCase get() {
    // Dependencies are resolved only here, on every call.
    return provideUnlinkOauthUseCase(dispatcher.get(), dataSource.get());
  }

  public static UnlinkOauthUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> dataSource) {
    return new UnlinkOauthUseCaseFactory(dispatcher, dataSource);
  }

  public static UnlinkOauthUseCase provideUnlinkOauthUseCase(CoroutineDispatcher dispatcher,
      DriverRepositoryImpl dataSource) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideUnlinkOauthUseCase(dispatcher, dataSource));
  }
}
