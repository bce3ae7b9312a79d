/*
 * Builds GetPreferenceTooltipVisibilityUseCase from a dispatcher, a DriverRepositoryImpl and a
 * DriverApiImpl, resolved in that order on each get() and passed to
 * UseCaseModule.providesGetPreferenceTooltipVisibilityUseCase. It is the only factory here that
 * takes a DriverApiImpl.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.driver.repository.DriverApiImpl;
import app.driver.repository.DriverRepositoryImpl;
import driver.usecase.GetPreferenceTooltipVisibilityUseCase;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetPreferenceTooltipVisibilityUseCaseFactory implements Factory<GetPreferenceTooltipVisibilityUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<DriverRepositoryImpl> repository;

  /**
   * Named preferences but typed as a provider of DriverApiImpl.
   */
  private final Provider<DriverApiImpl> preferences;

  public GetPreferenceTooltipVisibilityUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> repository, Provider<DriverApiImpl> preferences) {
    this.dispatcher = dispatcher;
    this.repository = repository;
    this.preferences = preferences;
  }

  public static GetPreferenceTooltipVisibilityUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher, Provider<DriverRepositoryImpl> repository,
      Provider<DriverApiImpl> preferences) {
    return new GetPreferenceTooltipVisibilityUseCaseFactory(dispatcher, repository, preferences);
  }

  public static GetPreferenceTooltipVisibilityUseCase providesGetPreferenceTooltipVisibilityUseCase(
      CoroutineDispatcher dispatcher, DriverRepositoryImpl repository,
      DriverApiImpl preferences) {
    // The DriverApiImpl goes in third position, after the repository. All three types differ, so
    // the compiler catches a reordering. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetPreferenceTooltipVisibilityUseCase(dispatcher, repository, preferences));
  }

  @Override
  public GetPreferenceTooltipVisibilityUseCase get() {
    // If repository.get() throws, preferences.get() is never called, because arguments evaluate
    // left to right.
    return providesGetPreferenceTooltipVisibilityUseCase(dispatcher.get(), repository.get(), preferences.get());
  }
}
