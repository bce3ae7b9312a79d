/*
 * Builds GetOnlineToggleTooltipVisibleUseCase by resolving a coroutine dispatcher and a
 * DriverRepositoryImpl and passing them to UseCaseModule.INSTANCE. get() delegates to the static
 * provides method, so the null check in that method covers both paths.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.GetOnlineToggleTooltipVisibleUseCase;
import javax.inject.Provider;

public final class GetOnlineToggleTooltipVisibleUseCaseFactory implements Factory<GetOnlineToggleTooltipVisibleUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher;

  private final Provider<DriverRepositoryImpl> firstProvider;

  /**
   * Stores the two providers; nothing is resolved at construction.
   */
  public GetOnlineToggleTooltipVisibleUseCaseFactory(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> firstProvider) {
    this.dispatcher = dispatcher;
    this.firstProvider = firstProvider;
  }

  /**
   * Resolves the dispatcher, then the repository, on every call with no caching.
   */
  @Override
  public GetOnlineToggleTooltipVisibleUseCase get() {
    return providesGetOnlineToggleTooltipVisibleUseCase(dispatcher.get(), firstProvider.get());
  }

  /**
   * Same as calling the constructor directly.
   */
  public static GetOnlineToggleTooltipVisibleUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> firstProvider) {
    return new GetOnlineToggleTooltipVisibleUseCaseFactory(dispatcher, firstProvider);
  }

  /**
   * Throws NullPointerException when the module returns null.
   */
  public static GetOnlineToggleTooltipVisibleUseCase providesGetOnlineToggleTooltipVisibleUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, DriverRepositoryImpl driverRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetOnlineToggleTooltipVisibleUseCase(dispatcher, driverRepository));
  }
}
