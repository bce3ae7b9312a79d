/*
 * Supplies the tooltip checked-time use case from a coroutine dispatcher and a
 * DriverRepositoryImpl. get() resolves both stored providers and passes them through the static
 * method to UseCaseModule, whose result must be non-null.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.UpdateAutoAcceptTooltipCheckedTimeUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Produces UpdateAutoAcceptTooltipCheckedTimeUseCase, and Dagger binds it by that type whatever
 * the Ad name of the factory and module method.
 */
public final class UpdateAdTooltipCheckedTimeUseCaseFactory implements Factory<UpdateAutoAcceptTooltipCheckedTimeUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Holds the DriverRepositoryImpl despite the adSource name.
   */
  private final Provider<DriverRepositoryImpl> adSource;

  public UpdateAdTooltipCheckedTimeUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> adSource) {
    this.dispatcher = dispatcher;
    this.adSource = adSource;
  }

  @Override
  public UpdateAutoAcceptTooltipCheckedTimeUseCase get() {
    // Resolves both providers on every call.
    return provideUpdateAdTooltipCheckedTimeUseCase(dispatcher.get(), adSource.get());
  }

  public static UpdateAdTooltipCheckedTimeUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher, Provider<DriverRepositoryImpl> adSource) {
    return new UpdateAdTooltipCheckedTimeUseCaseFactory(dispatcher, adSource);
  }

  public static UpdateAutoAcceptTooltipCheckedTimeUseCase provideUpdateAdTooltipCheckedTimeUseCase(
      CoroutineDispatcher dispatcher, DriverRepositoryImpl adSource) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideUpdateAdTooltipCheckedTimeUseCase(dispatcher, adSource));
  }
}
