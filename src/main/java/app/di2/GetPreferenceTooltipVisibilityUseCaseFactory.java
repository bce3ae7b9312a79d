package app.di2;

import inject.Provider;
import dagger.Factory;
import dagger.Preconditions;
import app.driver.repository.DriverApiImpl;
import app.driver.repository.DriverRepositoryImpl;
import driver.usecase.GetPreferenceTooltipVisibilityUseCase;
import kotlinx.coroutines.L_2;

/**
 * preferences carries a DriverApiImpl. When the module signature changes, match parameters by
 * type, in the order dispatcher, repository, preferences.
 */
public final class GetPreferenceTooltipVisibilityUseCaseFactory implements Factory<GetPreferenceTooltipVisibilityUseCase> {
  private final Provider<L_2> dispatcher;

  private final Provider<DriverRepositoryImpl> repository;

  private final Provider<DriverApiImpl> preferences;

  public GetPreferenceTooltipVisibilityUseCaseFactory(Provider<L_2> dispatcher,
      Provider<DriverRepositoryImpl> repository, Provider<DriverApiImpl> preferences) {
    this.dispatcher = dispatcher;
    this.repository = repository;
    this.preferences = preferences;
  }

  public static GetPreferenceTooltipVisibilityUseCaseFactory create(
      Provider<L_2> dispatcher, Provider<DriverRepositoryImpl> repository,
      Provider<DriverApiImpl> preferences) {
    return new GetPreferenceTooltipVisibilityUseCaseFactory(dispatcher, repository, preferences);
  }

  /**
   * Forwards all three values unchanged. A null from UseCaseModule throws NullPointerException
   * rather than reaching the caller.
   */
  public static GetPreferenceTooltipVisibilityUseCase providesGetPreferenceTooltipVisibilityUseCase(
      L_2 dispatcher, DriverRepositoryImpl repository,
      DriverApiImpl preferences) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetPreferenceTooltipVisibilityUseCase(dispatcher, repository, preferences));
  }

  /**
   * Each call resolves all three providers afresh; if one throws, those after it are never
   * resolved.
   */
  @Override
  public GetPreferenceTooltipVisibilityUseCase get() {
    return providesGetPreferenceTooltipVisibilityUseCase(dispatcher.get(), repository.get(), preferences.get());
  }
}
